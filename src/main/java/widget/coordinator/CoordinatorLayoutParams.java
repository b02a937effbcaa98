/*
 * Margin layout parameters that carry each child's anchoring, keyline, inset-edge and Behavior
 * settings. The XML constructor reads styled attributes and, when a behavior name is given, builds
 * the Behavior by reflection, caching its constructor per thread by class name. setBehavior swaps
 * behaviors, calling onDetachedFromLayoutParams on the old one and onAttachedToLayoutParams on the
 * new one. The constructors that copy other params keep only size and margins and reset everything
 * else to defaults.
 */
package widget.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;


import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {

    public boolean blockedTouch;
    public boolean blockedNonTouch;
    public boolean behaviorResolved;
    public Behavior behavior;
    public View anchorView;
    public View dodgeView;
    public final Rect bounds;
    public int offsetY;
    public int offsetX;
    public int keyline;
    public int anchorGravity;
    public int insetEdge;
    public int anchorId;
    public int insetEdgeMode;
    public int dodgeInsetEdges;
    public boolean relayoutNeeded;
    /**
     * Per-thread map from full class name to constructor, so repeated inflation skips
     * Class.forName and needs no lock.
     */
    private static final ThreadLocal<Map<String, Constructor<Behavior>>> CONSTRUCTORS = new ThreadLocal<>();

    public CoordinatorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        behaviorResolved = false;
        keyline = 0;
        anchorGravity = 0;
        // insetEdge and anchorId both default to 0xffffffff, which is -1 as an int, and the XML
        // constructor uses the same value when the attribute is missing.
        insetEdge = 0xffffffff;
        anchorId = 0xffffffff;
        dodgeInsetEdges = 0;
        insetEdgeMode = 0;
        bounds = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        behaviorResolved = false;
        keyline = 0;
        anchorGravity = 0;
        insetEdge = 0xffffffff;
        anchorId = 0xffffffff;
        dodgeInsetEdges = 0;
        insetEdgeMode = 0;
        bounds = new Rect();
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.CoordinatorAttrs.LAYOUT);
        keyline = a.getInteger(0, 0);
        anchorId = a.getResourceId(1, 0xffffffff);
        anchorGravity = a.getInteger(2, 0);
        insetEdge = a.getInteger(6, 0xffffffff);
        dodgeInsetEdges = a.getInt(5, 0);
        insetEdgeMode = a.getInt(4, 0);
        // hasValue is true even for an empty name. In that case getBehavior returns null, so
        // behavior stays unset while behaviorResolved is true.
        behaviorResolved = a.hasValue(3);
        if (behaviorResolved) {
            behavior = getBehavior(context, attrs, a.getString(3));
        }
        a.recycle();
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        // super copies only size and margins; behavior, anchor, keyline and the other fields of p
        // are not carried over.
        super(p);
        behaviorResolved = false;
        keyline = 0;
        anchorGravity = 0;
        insetEdge = 0xffffffff;
        anchorId = 0xffffffff;
        dodgeInsetEdges = 0;
        insetEdgeMode = 0;
        bounds = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        behaviorResolved = false;
        keyline = 0;
        anchorGravity = 0;
        insetEdge = 0xffffffff;
        anchorId = 0xffffffff;
        dodgeInsetEdges = 0;
        insetEdgeMode = 0;
        bounds = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        behaviorResolved = false;
        keyline = 0;
        anchorGravity = 0;
        insetEdge = 0xffffffff;
        anchorId = 0xffffffff;
        dodgeInsetEdges = 0;
        insetEdgeMode = 0;
        bounds = new Rect();
    }

    private static Behavior getBehavior(Context context, AttributeSet attrs, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String fullName;
        // Name resolution, traced: ".Foo" becomes the app's package name plus ".Foo", "a.b.Foo" is
        // used unchanged, and "Foo" becomes "widget.coordinator.Foo", this class's package plus
        // the name.
        if (name.startsWith(".")) {
            fullName = context.getPackageName() + name;
        } else {
            if (name.indexOf('.') >= 0) {
                fullName = name;
            } else {
                String pkg = CoordinatorLayoutParams.class.getPackage().getName();
                fullName = !TextUtils.isEmpty(pkg) ? pkg + '.' + name : name;
            }
        }
        try {
            ThreadLocal<Map<String, Constructor<Behavior>>> local = CONSTRUCTORS;
            Map<String, Constructor<Behavior>> constructors = local.get();
            if (constructors == null) {
                constructors = new HashMap();
                local.set(constructors);
            }
            Constructor<Behavior> c = constructors.get(fullName);
            if (c == null) {
                // getConstructor finds only a public (Context, AttributeSet) constructor. forName
                // with false loads the class without running its static initializers at this
                // point.
                c = (Constructor<Behavior>) Class.forName(fullName, false, context.getClassLoader()).getConstructor(Context.class, AttributeSet.class);
                c.setAccessible(true);
                constructors.put(fullName, c);
            }
            return c.newInstance(context, attrs);
        } catch (Exception e) {
            // Any failure, from a missing class to a constructor that throws, is rethrown
            // unchecked with the full name attached.
            throw new RuntimeException("Could not inflate Behavior subclass " + fullName, e);
        }
    }

    public final boolean isBlockedFor(int type) {
        // Type 0 reads the touch flag and type 1 the non-touch flag; any other type counts as not
        // blocked.
        switch (type) {
            case 0:
                return blockedTouch;
            case 1:
                return blockedNonTouch;
        }
        return false;
    }

    public final void setBehavior(Behavior behavior) {
        // Setting the same instance again does nothing and fires no callbacks. behaviorResolved
        // becomes true even when the new behavior is null.
        if (this.behavior != behavior) {
            if (this.behavior != null) {
                this.behavior.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            behaviorResolved = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
