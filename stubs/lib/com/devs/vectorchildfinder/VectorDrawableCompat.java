// Stand-in for VectorChildFinder's own VectorDrawableCompat (com.devs.vectorchildfinder.VectorDrawableCompat): a
// drawable read from a <vector> resource (groups with their transforms, filled and stroked paths) whose paths stay
// reachable by name through VFullPath.
package com.devs.vectorchildfinder;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class VectorDrawableCompat extends Drawable {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final VGroup root = new VGroup();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float viewportWidth;
    private float viewportHeight;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private int alpha = 0xFF;

    /**
     * A parse failure throws Resources.NotFoundException here, unlike AndroidX's
     * VectorDrawableCompat.create, which logs the error and returns null. The vector's own
     * android:alpha and android:tint are also never read, though AndroidX applies both.
     */
    static VectorDrawableCompat create(Resources res, int resId) {
        VectorDrawableCompat drawable = new VectorDrawableCompat();
        XmlResourceParser parser = res.getXml(resId);
        try {
            List<VGroup> groups = new ArrayList<>();
            groups.add(drawable.root);
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    VGroup current = groups.get(groups.size() - 1);
                    // Only vector, group and path tags are read. A clip-path is skipped and clips
                    // nothing, whereas the library clips the rest of its group to it.
                    if ("vector".equals(tag)) {
                        drawable.intrinsicWidth = (int) dimension(res, parser, "width");
                        drawable.intrinsicHeight = (int) dimension(res, parser, "height");
                        drawable.viewportWidth = floatValue(parser, "viewportWidth", drawable.intrinsicWidth);
                        drawable.viewportHeight = floatValue(parser, "viewportHeight", drawable.intrinsicHeight);
                    } else if ("group".equals(tag)) {
                        VGroup group = new VGroup();
                        float pivotX = floatValue(parser, "pivotX", 0f);
                        float pivotY = floatValue(parser, "pivotY", 0f);
                        group.matrix.postTranslate(-pivotX, -pivotY);
                        group.matrix.postScale(floatValue(parser, "scaleX", 1f), floatValue(parser, "scaleY", 1f));
                        group.matrix.postRotate(floatValue(parser, "rotation", 0f), 0f, 0f);
                        group.matrix.postTranslate(floatValue(parser, "translateX", 0f) + pivotX,
                                floatValue(parser, "translateY", 0f) + pivotY);
                        current.children.add(group);
                        groups.add(group);
                    } else if ("path".equals(tag)) {
                        // Of a path's attributes only name, pathData, the fill and stroke colors,
                        // strokeWidth and the two alphas are read. fillType, the trimPath values,
                        // strokeLineCap, strokeLineJoin and strokeMiterLimit are ignored here,
                        // though the library draws with them.
                        VFullPath path = new VFullPath();
                        path.name = parser.getAttributeValue(ANDROID_NS, "name");
                        String pathData = parser.getAttributeValue(ANDROID_NS, "pathData");
                        path.path = pathData == null ? new Path() : PathParser.createPathFromPathData(pathData);
                        path.fillColor = color(res, parser, "fillColor");
                        path.strokeColor = color(res, parser, "strokeColor");
                        path.strokeWidth = floatValue(parser, "strokeWidth", 0f);
                        path.fillAlpha = floatValue(parser, "fillAlpha", 1f);
                        path.strokeAlpha = floatValue(parser, "strokeAlpha", 1f);
                        current.children.add(path);
                    }
                } else if (type == XmlPullParser.END_TAG && "group".equals(parser.getName())) {
                    groups.remove(groups.size() - 1);
                }
            }
        } catch (Exception e) {
            throw new Resources.NotFoundException("Can't read the vector drawable " + resId + ": " + e);
        } finally {
            parser.close();
        }
        return drawable;
    }

    private static float floatValue(XmlResourceParser parser, String name, float defaultValue) {
        String value = parser.getAttributeValue(ANDROID_NS, name);
        return value == null ? defaultValue : leadingFloat(value);
    }

    /** A dimension in pixels: "24.0dip", "24dp", "24px" or a @dimen reference. */
    private static float dimension(Resources res, XmlResourceParser parser, String name) {
        int resId = parser.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return res.getDimension(resId);
        }
        String value = parser.getAttributeValue(ANDROID_NS, name);
        if (value == null) {
            return 0f;
        }
        float number = leadingFloat(value);
        return value.endsWith("px") ? number
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, res.getDisplayMetrics());
    }

    /** A color: "#AARRGGBB"-style text or a @color reference; transparent when absent. */
    private static int color(Resources res, XmlResourceParser parser, String name) {
        int resId = parser.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return res.getColor(resId, null);
        }
        String value = parser.getAttributeValue(ANDROID_NS, name);
        return value == null ? Color.TRANSPARENT : Color.parseColor(value);
    }

    private static float leadingFloat(String value) {
        int end = 0;
        while (end < value.length() && "+-.0123456789eE".indexOf(value.charAt(end)) >= 0) {
            end++;
        }
        return Float.parseFloat(value.substring(0, end));
    }

    VFullPath findPath(String name) {
        return root.findPath(name);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        root.draw(canvas, paint, alpha);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static class VGroup {
        final Matrix matrix = new Matrix();
        final List<Object> children = new ArrayList<>();

        VFullPath findPath(String name) {
            for (Object child : children) {
                if (child instanceof VFullPath && name.equals(((VFullPath) child).name)) {
                    return (VFullPath) child;
                } else if (child instanceof VGroup) {
                    VFullPath found = ((VGroup) child).findPath(name);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        void draw(Canvas canvas, Paint paint, int alpha) {
            int saveCount = canvas.save();
            canvas.concat(matrix);
            for (Object child : children) {
                if (child instanceof VGroup) {
                    ((VGroup) child).draw(canvas, paint, alpha);
                } else {
                    ((VFullPath) child).draw(canvas, paint, alpha);
                }
            }
            canvas.restoreToCount(saveCount);
        }
    }

    /** A named path of the vector, with its fill and stroke. */
    public static class VFullPath {
        String name;
        Path path;
        int fillColor;
        int strokeColor;
        float strokeWidth;
        float fillAlpha;
        float strokeAlpha;

        /**
         * The fill color is the only property a caller can change on a path in this stub. The
         * library's VFullPath also has public setters for stroke color and width, the alphas and
         * the trim values.
         */
        public void setFillColor(int fillColor) {
            this.fillColor = fillColor;
        }

        void draw(Canvas canvas, Paint paint, int alpha) {
            if (fillColor != Color.TRANSPARENT) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                paint.setAlpha((int) (Color.alpha(fillColor) * fillAlpha * alpha / 255));
                canvas.drawPath(path, paint);
            }
            if (strokeColor != Color.TRANSPARENT && strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                paint.setAlpha((int) (Color.alpha(strokeColor) * strokeAlpha * alpha / 255));
                canvas.drawPath(path, paint);
            }
        }
    }
}
