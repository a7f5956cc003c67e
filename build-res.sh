#!/bin/bash
# Called by the Maven build (generate-sources): unpacks the library AARs that pom.xml copied into
# target/aar, compiles the app's res together with theirs in one aapt run (R classes for every
# package), puts the AARs' classes on the class path (target/classes), and tells Robolectric where
# the resources are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=() packages=(com.kika.modulesystem)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [[ ! -d $dir || $aar -nt $dir ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # This aapt reads ids only as <item type="id" name="x"/>.
    [[ -f $dir/res/values/values.xml ]] &&
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#' "$dir/res/values/values.xml"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    # Kotlin finds the top-level functions (viewModels...) through the module files.
    [[ -f $dir/classes.jar ]] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" || true; }
  fi
  [[ -d $dir/res && -n $(ls -A "$dir/res") ]] && res_args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
[[ -d $base/src/main/assets ]] && res_args+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ikeyboard.theme.best.friend.forever
PROPS
