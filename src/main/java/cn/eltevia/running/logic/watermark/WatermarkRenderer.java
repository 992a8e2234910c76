/*
 * Renders the watermark groups of a WatermarkModel using the run held in the XMActivity passed to
 * the constructor. render makes one bitmap per group, sized and placed by percentages of the whole
 * canvas, and draws each element into it at percentages of that bitmap. Text elements are
 * formatted from the run's distance, pace or duration. Image and route elements go to ImageManager
 * with a callback that paints the loaded bitmap onto the group's canvas.
 */
package cn.eltevia.running.logic.watermark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import cn.eltevia.running.common.AppContext;
import cn.eltevia.running.common.imageloader.ImageManager;
import cn.eltevia.running.gps.ActivityFormatter;
import cn.eltevia.running.gps.RunHelper;
import cn.eltevia.running.model.WatermarkModel;
import cn.eltevia.running.model.WatermarkModel.GroupsEntity;
import cn.eltevia.running.model.WatermarkModel.GroupsEntity.ElementsEntity;
import cn.eltevia.running.model.XMActivity;
import cn.eltevia.running.ui.helper.FontCache;

public class WatermarkRenderer {

    private XMActivity activity;

    public WatermarkRenderer(XMActivity activity) {
        this.activity = activity;
    }

    /**
     * Font size is taken as dp and converted to pixels. Any non-empty font name switches on the
     * same FontCache watermark typeface; the name itself picks nothing.
     */
    private TextPaint createTextPaint(ElementsEntity elementsEntity) {
        if (elementsEntity == null) {
            throw new IllegalStateException("getTextPaint element is null");
        }

        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextSize(dpToPx(elementsEntity.getFont_size()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        if (!TextUtils.isEmpty(elementsEntity.getFont_Name())) {
            paint.setTypeface(FontCache.getWatermarkTypeface());
        }

        return paint;
    }

    /**
     * Both distance-with-unit types give the kilometres text plus "KM". Any other type, image and
     * route included, throws IllegalArgumentException, so render sends those elsewhere first.
     */
    private String formatElementText(int type) {
        String content;
        //距离
        if (type == WatermarkModel.TYPE_DISTANCE) {
            content = ActivityFormatter.formatKilometers(activity.getDistance());
        } else if (type == WatermarkModel.TYPE_PACE) {
            //配速
            content = ActivityFormatter.formatPaceFromSpeed(activity.getVelocity());
        } else if (type == WatermarkModel.TYPE_DURATION) {
            //用时
            content = ActivityFormatter.formatHourMinuteSecond(activity.getDuration());
        } else if (type == WatermarkModel.TYPE_DISTANCE_WITH_BIGUNIT) {
            //距离 == 含单位
            content = ActivityFormatter.formatKilometers(activity.getDistance()) + "KM";
        } else if (type == WatermarkModel.TYPE_DISTANCE_WITH_SMALLUNIT) {
            //距离 == 含2段单位
            content = ActivityFormatter.formatKilometers(activity.getDistance()) + "KM";
        } else {
            throw new IllegalArgumentException("draw item type is wrong " + type);
        }

        return content;
    }

    public WatermarkItem render(final WatermarkModel model, GroupsEntity entity, int canvasWidth, int canvasHeight) {
        // Group size and position are percentages of the full canvas: on a 720 px wide canvas,
        // width 50 and x 10 give w = 360 and x = 72.
        float w = canvasWidth * entity.getWidth() / 100f;
        float h = canvasHeight * entity.getHeight() / 100f;
        float x = canvasWidth * entity.getX() / 100f;
        float y = canvasHeight * entity.getY() / 100f;

        // The casts truncate, and a width or height that truncates to 0 makes createBitmap throw
        // IllegalArgumentException.
        final Bitmap item = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(item);

        // Each element's rectangle is measured against this group bitmap, not the full canvas.
        // Text is drawn inside the loop, while image and route bitmaps are drawn whenever
        // ImageManager invokes the callback.
        for (ElementsEntity elementsEntity : entity.getElements()) {
            if (elementsEntity.getType() == WatermarkModel.TYPE_IMAGE) {
                //安全方案：相对于当前bitmap的坐标
                final RectF rectF = computeElementRect(elementsEntity, canvas.getWidth(), canvas.getHeight());

                //加载图片 再绘制
                ImageManager.load(RunHelper.getWatermarkElementPath(model, elementsEntity), (int) rectF.width(), (int) rectF.height(), new ElementBitmapCallback(this, canvas, rectF));
            } else if (elementsEntity.getType() == WatermarkModel.TYPE_ROUTE) {
                //加载轨迹默认图片
                final RectF rectF = computeElementRect(elementsEntity, canvas.getWidth(), canvas.getHeight());
                ImageManager.load(RunHelper.getRouteTrackPath(), (int) rectF.width(), (int) rectF.height(), new DefaultBitmapCallback(this, canvas, rectF));
            } else if (elementsEntity.getType() == WatermarkModel.TYPE_DISTANCE_WITH_SMALLUNIT) {
                //两端文本
                drawTwoPartText(canvas, elementsEntity);
            } else {
                //文本
                drawText(canvas, elementsEntity);
            }
        }

        // The item's rectangle is in full-canvas coordinates, while the bitmap holds only the
        // group's own pixels.
        return new WatermarkItem(x, y, w, h, entity.isDraggable(), item);
    }

    /**
     * Percentages of the given size: on a 360 x 200 bitmap, x 10, y 25, width 50 and height 50
     * give the rect (36, 50, 216, 150).
     */
    private RectF computeElementRect(ElementsEntity elementsEntity, int canvasWidth, int canvasHeight) {
        float elementX = canvasWidth * elementsEntity.getX() / 100f;
        float elementY = canvasHeight * elementsEntity.getY() / 100f;
        float elementW = canvasWidth * elementsEntity.getWidth() / 100f;
        float elementH = canvasHeight * elementsEntity.getHeight() / 100f;

        return new RectF(elementX, elementY, elementX + elementW, elementY + elementH);
    }

    public static class WatermarkItem {
        Bitmap bitmap;
        RectF rect;
        int draggable; //可拖动 1 =》 true 0 => false

        public WatermarkItem(float x, float y, float w, float h, int draggable, Bitmap bitmap) {
            this.draggable = draggable;
            this.bitmap = bitmap;
            this.rect = new RectF(x, y, x + w, y + h);
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public RectF getRect() {
            return rect;
        }

        /**
         * Only the value 1 counts as draggable; any other value, not just 0, reads as false.
         */
        public boolean isDraggable() {
            return draggable == 1;
        }

        @Override
        public String toString() {
            return "watermark item rect : " + rect + " bitmap w : " + bitmap.getWidth() + " h : " + bitmap.getHeight();
        }
    }

    /**
     * Multiplies by the display density: 14 dp at density 2.0 gives 28 px.
     */
    private float dpToPx(float dpValue) {
        final float scale = AppContext.getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        return dpValue * scale;
    }

    //TODO 当前仅支持结构简单的两部分string
    private void drawTwoPartText(Canvas canvas, ElementsEntity elementsEntity) {
        RectF rect = computeElementRect(elementsEntity, canvas.getWidth(), canvas.getHeight());
        TextPaint textPaint = createTextPaint(elementsEntity);
        String content = formatElementText(elementsEntity.getType());

        textPaint.setTextAlign(Paint.Align.LEFT);

        // The text is split before its last two characters, "KM" for this type. The tail is
        // measured at half the head's size.
        float firstLength = textPaint.measureText(content.substring(0, content.length() - 2));
        TextPaint smallPaint = new TextPaint(textPaint);
        smallPaint.setTextSize(textPaint.getTextSize() / 2f);
        float secondLength = smallPaint.measureText(content.substring(content.length() - 2, content.length()));

        // Left alignment makes startX the head's left edge, so the pair is centred here: a 100 px
        // head and a 20 px tail in a 200 px rect at 0 start at 40.
        float startX = rect.left + (rect.width() - firstLength - secondLength) / 2;

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        // Centres the font's top-to-bottom box vertically. With rect top 0 and bottom 100, and
        // font top -30 and bottom 8, the baseline is (100 - 8 + 30) / 2 = 61. The cast comes
        // before the halving, so this is integer division.
        int baseline = (int) (rect.top + rect.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(content.substring(0, content.length() - 2), startX, baseline, textPaint);
        // The half-size tail shares the head's baseline and starts right where the head ends.
        canvas.drawText(content.substring(content.length() - 2, content.length()), startX + firstLength, baseline, smallPaint);
    }

    //TODO 目前简单draw
    private void drawText(Canvas canvas, ElementsEntity elementsEntity) {
        //用于确定位置
        RectF rect = computeElementRect(elementsEntity, canvas.getWidth(), canvas.getHeight());
        //用于draw
        TextPaint textPaint = createTextPaint(elementsEntity);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Same vertical centring as drawTwoPartText. Because the paint is centre-aligned, the x
        // passed below is the rect's horizontal middle.
        int baseline = (int) (rect.top + rect.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

        canvas.drawText(formatElementText(elementsEntity.getType()), rect.centerX(), baseline, textPaint);
    }
}
