/*
 * The shared GravityState holds whether the simulation runs and the current world. The world is
 * built lazily on the first running frame and dropped on resize. Each frame steps it once, moves
 * every child to its body's place and angle through translation and rotation, and asks for the
 * next frame.
 */
package com.bralerix.gravity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.best.friend.forever.R;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import gravity.GravityState;

/**
 * Lets its children fall as bodies of a JBox2D world inside its bounds. Each child's tags give its
 * shape (gravity_keyboard_view_circle_tag) and density; its body is kept under
 * gravity_keyboard_body_tag. While the state runs, every frame steps the world by 1/60 s.
 */
public class GravityView extends FrameLayout {
    /**
     * The scale between view pixels and world meters: a 100 px wide child becomes a 2 m wide box.
     */
    private static final float PIXELS_PER_METER = 50f;
    public final GravityState state = new GravityState(this);

    public GravityView(Context context) {
        this(context, null);
    }

    public GravityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the world would never be stepped.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next running frame rebuilds the walls and bodies for the new size.
        state.world = null;
    }

    private static float meters(float pixels) {
        return pixels / PIXELS_PER_METER;
    }

    private void wall(World world, float x, float y, float hx, float hy) {
        BodyDef def = new BodyDef();
        def.position.set(meters(x), meters(y));
        PolygonShape box = new PolygonShape();
        box.setAsBox(meters(hx), meters(hy));
        world.createBody(def).createFixture(box, 0f);
    }

    /** Makes the world: walls around the view and one body per child where it lies now. */
    private void createWorld() {
        World world = new World(new Vec2(0f, 10f));
        int w = getWidth();
        int h = getHeight();
        // Walls are 10 px thick and sit just outside each edge: with h 600, the bottom one spans y
        // 600 to 610.
        wall(world, w / 2f, -5f, w / 2f, 5f);
        wall(world, w / 2f, h + 5f, w / 2f, 5f);
        wall(world, -5f, h / 2f, 5f, h / 2f);
        wall(world, w + 5f, h / 2f, 5f, h / 2f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            BodyDef def = new BodyDef();
            def.type = BodyType.DYNAMIC;
            // Body centre in meters: a child at x 100 that is 60 px wide centres at 130 px, or 2.6
            // m.
            def.position.set(meters(child.getX() + child.getWidth() / 2f), meters(child.getY() + child.getHeight() / 2f));
            Shape shape;
            if (Boolean.TRUE.equals(child.getTag(R.id.gravity_keyboard_view_circle_tag))) {
                shape = new CircleShape();
                // The radius is half the smaller side, at least 0.5 px: an 80 by 60 child gets 30
                // px, or 0.6 m.
                shape.m_radius = meters(Math.max(1, Math.min(child.getWidth(), child.getHeight())) / 2f);
            } else {
                PolygonShape box = new PolygonShape();
                box.setAsBox(meters(Math.max(1, child.getWidth()) / 2f), meters(Math.max(1, child.getHeight()) / 2f));
                shape = box;
            }
            FixtureDef fixture = new FixtureDef();
            fixture.shape = shape;
            Object density = child.getTag(R.id.gravity_keyboard_view_density_tag);
            // Only a Float tag sets the density; anything else, or no tag, gives 1.
            fixture.density = density instanceof Float ? (Float) density : 1f;
            fixture.friction = 0.3f;
            fixture.restitution = 0.4f;
            Body body = world.createBody(def);
            body.createFixture(fixture);
            child.setTag(R.id.gravity_keyboard_body_tag, body);
        }
        state.world = world;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also ends the frame loop, since only a finished frame asks for the next
        // one.
        if (!state.running || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (state.world == null) {
            createWorld();
        }
        // One fixed 1/60 s step per drawn frame, with 6 velocity and 2 position iterations,
        // whatever the real frame time.
        state.world.step(1f / 60f, 6, 2);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Body body = (Body) child.getTag(R.id.gravity_keyboard_body_tag);
            // A child added after the world was built has no body and stays still until a rebuild.
            if (body != null) {
                Vec2 center = body.getPosition();
                // Translation is the body centre minus the layout centre: at 3 m, or 150 px, a
                // child with left 100 and width 60 moves by 20.
                child.setTranslationX(center.x * PIXELS_PER_METER - child.getLeft() - child.getWidth() / 2f);
                child.setTranslationY(center.y * PIXELS_PER_METER - child.getTop() - child.getHeight() / 2f);
                child.setRotation((float) Math.toDegrees(body.getAngle()));
            }
        }
        postInvalidateOnAnimation();
    }
}
