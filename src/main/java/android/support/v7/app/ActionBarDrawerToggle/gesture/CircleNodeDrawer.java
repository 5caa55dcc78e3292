/*
 * Draws gesture-lock nodes as circles for the shape fallbacks of PatternDrawer. Each method saves
 * the paint's style and stroke width, draws, then restores them, so the shared paints handed in
 * keep their settings for later drawing. Sizes scale with the node's radius.
 */
package android.support.v7.app.ActionBarDrawerToggle.gesture;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.app.ActionBarDrawerToggle.model.GestureCell;

public class CircleNodeDrawer extends PatternDrawer {

    @Override
    public void drawFilledNode(GestureCell node, Canvas canvas, Paint paint) {
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(node.x, node.y, node.radius/3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(node.radius/16);
        canvas.drawCircle(node.x, node.y, node.radius, paint);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }

    @Override
    public void drawThinNode(GestureCell node, Canvas canvas, Paint paint) {
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(node.radius/32);
        canvas.drawCircle(node.x, node.y, node.radius, paint);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }

    @Override
    public void drawSelectedNode(GestureCell node, Canvas canvas, Paint paint) {
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(node.x, node.y, node.radius/3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(node.radius/16);
        canvas.drawCircle(node.x, node.y, node.radius, paint);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }
}
