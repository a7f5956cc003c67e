package com.bralerix.data.model.wallpaper;

/** A wallpaper of the wallpaper screens (its fields come with the wallpaper issue). */
public class Wallpaper {
}
