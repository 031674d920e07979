package com.example.yasir.logomakerwithcollageview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Draggable, resizable and rotatable sticker that shows either an outlined text or an image. The
 * whole layout is this view itself (layGroup), positioned inside a RelativeLayout parent through
 * its left and top margins.
 */
public class TextSticker extends RelativeLayout {
    public LayoutInflater mInflater;
    ImageView imageSticker;
    OutlineTextView textStikcer;
    ImageButton btndel;
    int logo_width = 500;
    int logo_height = 190;
    ImageButton btnrot;
    ImageButton btnscl;
    ImageButton btnflip;
    ImageView imgring;
    RelativeLayout layGroup, clip;
    RelativeLayout.LayoutParams layoutParams;
    int imageIdCounter;
    int basex;
    int basey;
    int pivx, pivy, h;
    float startDegree;
    int basew, baseh, iv;
    int margl, margt, pos;
    int count = 18;
    int flip = 0;
    RelativeLayout layBg;
    int minimum_width = 200;
    int minimum_height = 200;
    int wwwww = 300;
    Bitmap shadowBitmap, originalBitmap;
    String imageUri;
    Context cntx;
    boolean isShadow;
    String text_of_sticker;
    boolean freeze = false;
    boolean image_sticker = false;
    float m_posX, m_posY, opacity = 1.0f, m_prevX = 0, m_prevY = 0;

    @SuppressLint("WrongConstant")
    public TextSticker(Context contex) {
        super(contex);
        this.cntx = contex;
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clip_art_text_sticker, this, true);
        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        btnflip = findViewById(R.id.flip);
        imgring = findViewById(R.id.image);
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        textStikcer = findViewById(R.id.clipart_txt_view);
        imageSticker = findViewById(R.id.clipart_image_view);
        imageSticker.setLayoutParams(layoutParams);
        textStikcer.setTag(0);
        // text_of_sticker is still null at this point, so the text starts out empty.
        textStikcer.setText(text_of_sticker);
        textStikcer.setTextSize(10);
        Display display = ((Activity) contex).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        setOnTouchListener(new OnTouchListener() {
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });
            boolean firstTime = true;

            // Raw action codes are used: 0 is DOWN, 1 is UP and 2 is MOVE. While frozen, touches
            // are still consumed and the handles are still shown, but nothing moves.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                visiball();
                if (!freeze) {
                    int a = motionEvent.getAction();
                    switch (a) {
                        case 0:
                            layGroup.invalidate();
                            gestureDetector.onTouchEvent(motionEvent);
                            layGroup.bringToFront();
                            layGroup.performClick();
                            // On the first touch the margins are not yet the ones shown, so the
                            // base is the finger position minus where the sticker stands.
                            if (firstTime) {
                                layBg = (RelativeLayout) getParent();
                                basex = (int) (motionEvent.getRawX() - getLeft());
                                basey = (int) (motionEvent.getRawY() - getTop());
                                firstTime = false;
                            } else {
                                // The base is the finger position minus the current margins.
                                // During a move, raw position minus base gives the new margin. For
                                // example, with a raw x of 400 and leftMargin 100, basex is 300;
                                // moving to 450 gives leftMargin 150.
                                basex = (int) (motionEvent.getRawX() - layoutParams.leftMargin);
                                basey = (int) (motionEvent.getRawY() - layoutParams.topMargin);
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            layBg = (RelativeLayout) getParent();
                            layBg = (RelativeLayout) getParent();
                            float f = motionEvent.getRawX() - basex;
                            float f1 = motionEvent.getRawY() - basey;
                            m_posX = m_prevX + f;
                            m_posY = m_prevY + f1;
                            // The drag is accepted only while the sticker stays within 200 px past
                            // any edge of the parent. m_prevX and m_prevY are never updated here,
                            // so they remain 0.
                            if (m_posX > -200 && m_posY > -200 && m_posX + view.getWidth() < layBg.getWidth() + 200 && m_posY + view.getHeight() < layBg.getHeight() + 200) {
                                // Very large negative right and bottom margins keep RelativeLayout
                                // from shrinking the view when it is pushed toward the far edges.
                                layoutParams.rightMargin = -9999999;
                                layoutParams.bottomMargin = -9999999;
                                layoutParams.leftMargin = (int) f;
                                layoutParams.topMargin = (int) f1;
                                layGroup.setLayoutParams(layoutParams);
                            }
                            break;
                    }
                }
                return true;

            }
        });
        btnscl.setOnTouchListener(new OnTouchListener() {
            int rawy = 0;

            @SuppressLint("NewApi")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!freeze) {
                    int action = motionEvent.getAction();
                    final int x = (int) motionEvent.getRawX();
                    rawy = (int) motionEvent.getRawY();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (action) {
                        case 0:
                            layGroup.invalidate();
                            basex = x;
                            basey = rawy;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            layGroup.getLocationOnScreen(new int[2]);
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case 1:
                            break;
                        case 2:
                            float angle = (float) Math.toDegrees(Math.atan2(rawy - basey, x - basex));
                            if (angle < 0) {
                                angle += 360.0f;
                            }
                            int xx = x - basex;
                            int yy = rawy - basey;
                            // Projects the drag vector onto the sticker's own axis by subtracting
                            // its rotation from the drag angle.
                            int diff = (int) ((Math.sqrt(xx * xx + yy * yy)) * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            int diff2 = (int) ((Math.sqrt(xx * xx + yy * yy)) * Math.sin(Math.toRadians(angle - layGroup.getRotation())));
                            int nw = (diff * 2 + basew);
                            int nh = (diff2 * 2 + baseh);
                            layBg = (RelativeLayout) getParent();
                            // Width and height are clamped independently: each must stay above 200
                            // and below the parent size, or that axis is left unchanged.
                            if (nw > minimum_width && nw < layBg.getWidth()) {
                                layoutParams.width = (diff * 2 + basew);
                                layoutParams.leftMargin = margl - diff;
                            }
                            if (nh > minimum_height && nh < layBg.getHeight()) {
                                layoutParams.height = nh;
                                layoutParams.topMargin = margt - diff2;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            layGroup.performLongClick();
                            int hi = layoutParams.height;
                            int wid = layoutParams.width;
                            break;
                    }
                    return true;

                }
                return freeze;

            }
        });


        btnrot.setOnTouchListener(new OnTouchListener() {
            int rawy = 0;

            @SuppressLint("NewApi")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!freeze) {
                    int action = motionEvent.getAction();
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    layBg = (RelativeLayout) getParent();
                    int[] coordinates = new int[2];
                    layBg.getLocationOnScreen(coordinates);
                    final int x = (int) motionEvent.getRawX() - coordinates[0];
                    rawy = (int) motionEvent.getRawY() - coordinates[1];
                    switch (action) {
                        case 0:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x - pivx;
                            basey = pivy - rawy;
                            break;
                        case 1:
                            break;
                        case 2:
                            int pivx1 = pivx, pivy1 = pivy;
                            // The angle is the start vector's angle minus the current vector's
                            // angle. Screen y points down, which is why the y terms are flipped
                            // (pivy - rawy). The result is normalised to 0..359 and added to the
                            // rotation captured on DOWN.
                            int angle = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy1 - rawy, x - pivx1)));
                            if (angle < 0) {
                                angle += 360;
                            }
                            layGroup.setRotation((startDegree + angle) % 360);
                            break;
                    }
                    return true;

                }
                return freeze;

            }
        });


        btndel.setOnClickListener(new OnClickListener() {
            // Performs a click on the parent before the removal, then detaches this sticker from
            // it.
            public void onClick(View v) {
                if (!freeze) {
                    layBg = (RelativeLayout) getParent();
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
            }
        });

        btnflip.setOnClickListener(new OnClickListener() {
            // The parity of flip picks the mirror state: an even count mirrors the text
            // horizontally, an odd count restores it. Only the text view is flipped, not the
            // image.
            public void onClick(View v) {
                if (!freeze)
                    if (flip % 2 == 0) {
                        layBg = (RelativeLayout) getParent();
                        textStikcer.setScaleX(-1.0f);
                        flip++;
                    } else {
                        flip++;
                        textStikcer.setScaleX(1.0f);
                    }

            }
        });

    }

    public Typeface getTypeface() {
        return textStikcer.getTypeface();
    }

    public float getShadowDy() {
        return textStikcer.getShadowDy();
    }

    public int getColor() {
        return textStikcer.getCurrentTextColor();
    }

    public void setTextShadow(float dy, int color) {
        // Uses a fixed blur radius of 6 and no horizontal offset.
        textStikcer.setShadowLayer(6, 0, dy, color);

    }

    /**
     * Hides all handles, including flip. visiball shows them again except flip.
     */
    public void disableAll() {
        btndel.setVisibility(View.INVISIBLE);
        btnrot.setVisibility(View.INVISIBLE);
        btnscl.setVisibility(View.INVISIBLE);
        imgring.setVisibility(View.INVISIBLE);
        btnflip.setVisibility(View.INVISIBLE);
    }

    public TextView getTextView() {
        return textStikcer;
    }

    public ImageView getImageView() {
        return imageSticker;
    }

    public void removeShaow() {
        textStikcer.setShadowLayer(0, 0.f, 0.f, Color.BLACK);
    }

    public int getTextColor() {
        if (textStikcer != null)
            return textStikcer.getCurrentTextColor();
        else
            return 0;
    }

    public float getOpacity() {
        return textStikcer.getAlpha();
    }

    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    public void setColor(int color) {
        textStikcer.setTextColor(color);
    }

    public void setFreeze(boolean q) {
        freeze = q;
    }

    public void setImageId() {
        // Each call gives the text view a new id offset from this view's id.
        textStikcer.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

    /**
     * Places the sticker at a random spot, leaving roughly 400 px of margin at the right and
     * bottom. A parent smaller than 400 px yields negative margins. The parent must already be
     * laid out, since its size is read.
     */
    public void setLocation() {
        layBg = (RelativeLayout) this.getParent();
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
        double ran = Math.random();
        double height = layBg.getHeight();
        relParams.topMargin = (int) (ran * (height - 400));
        double ran2 = Math.random();
        double width = layBg.getWidth();
        relParams.leftMargin = (int) (ran2 * (width - 400));
        layGroup.setLayoutParams(relParams);
    }

    public void visiball() {
        btndel.setVisibility(View.VISIBLE);
        btnrot.setVisibility(View.VISIBLE);
        btnscl.setVisibility(View.VISIBLE);
        imgring.setVisibility(View.VISIBLE);
    }

    public void setWidthHeightofLogo(int width, int height) {
        logo_width = width;
        logo_height = height;
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layGroup.setLayoutParams(layoutParams);
    }

    /**
     * Uses the same huge negative right and bottom margins as dragging, so the view keeps its size
     * near the edges.
     */
    public void setPositionOfLogo(int x, int y) {
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    public int getLeftPositionOfLogo() {
        return layoutParams.leftMargin;
    }

    public int getTopPositionOfLogo() {
        return layoutParams.topMargin;
    }

    /**
     * Same toggle as the flip button, and ignored while frozen.
     */
    public void flip_logo() {
        if (!freeze)
            if (flip % 2 == 0) {
                layBg = (RelativeLayout) getParent();
                textStikcer.setScaleX(-1.0f);
                flip++;
            } else {
                flip++;
                textStikcer.setScaleX(1.0f);
            }
    }

    private float convertSpToPx(float sp) {
        return sp * cntx.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setText(String text) {
        textStikcer.setText(text);
    }

    public void deleteSticker(boolean q) {
        if (!freeze) {
            layBg = (RelativeLayout) this.getParent();
            layBg.performClick();
            layBg.removeView(layGroup);
        }
    }

    public String getText() {
        return textStikcer.getText().toString();
    }

    public void setTextSize(float textSize) {
        if (textStikcer != null)
            textStikcer.setTextSize(textSize);
    }

    public void setTypeface(Typeface typeface) {
        if (textStikcer != null)
            textStikcer.setTypeface(typeface);

    }

    public void setTextStickerColor(int color) {
        if (textStikcer != null)
            textStikcer.setTextColor(color);
    }

    /**
     * Rewrites the stored text itself, so the original casing is lost.
     */
    public void setAllCaps(boolean v) {
        if (v)
            textStikcer.setText(textStikcer.getText().toString().toUpperCase());
        else
            textStikcer.setText(textStikcer.getText().toString().toLowerCase());
    }

    public void setTextBold(Typeface type, boolean isBold) {
        if (textStikcer != null)
            if (isBold)
                textStikcer.setTypeface(type, Typeface.BOLD);
            else
                textStikcer.setTypeface(type);
    }

    public void setTextItalic(boolean isItalic, Typeface type) {
        if (textStikcer != null)
            if (isItalic)
                textStikcer.setTypeface(type, Typeface.ITALIC);
            else
                textStikcer.setTypeface(type, Typeface.NORMAL);
    }

    public void setTextUnderLine(boolean isUnderline) {
        if (textStikcer != null)
            if (isUnderline)
                textStikcer.setPaintFlags(textStikcer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            else if ((textStikcer.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0)
                textStikcer.setPaintFlags(textStikcer.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
    }

    public void setShadow(int opacity, int dx, int dy, int color) {
        if (textStikcer != null) {
            // dx and dy are shifted by -20, so a caller passing 20 gets zero offset. The opacity
            // argument is passed as the blur radius.
            textStikcer.setShadowLayer(opacity, dx - 20, dy - 20, color);
        }
    }

    public void setborderWidthAndColor(int width, int color) {
        textStikcer.setOutlineColor(color);
        textStikcer.setOutlineWidth(width);
    }

    /**
     * Restores the defaults used at construction: empty text, size 10, white, centred, normal
     * style.
     */
    public void resetText() {
        if (textStikcer != null) {
            textStikcer.setText("");
            textStikcer.setTextSize(10);
            textStikcer.setTextColor(Color.WHITE);
            textStikcer.setGravity(Gravity.CENTER);
            textStikcer.setTypeface(null, Typeface.NORMAL);
        }
    }

    public void setTextAlignLeft() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignRight() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignCenter() {
        if (textStikcer != null)
            textStikcer.setGravity(Gravity.CENTER);
    }

    public float getTextSize() {
        if (textStikcer != null)
            return textStikcer.getTextSize() / cntx.getResources().getDisplayMetrics().scaledDensity;
        else
            return 0;
    }

    /**
     * Passing false only records the flag and does not show the text again.
     */
    public void setImageStickerVisible(boolean g) {
        image_sticker = g;
        if (g) {
            textStikcer.setVisibility(View.GONE);
            imageSticker.setVisibility(View.VISIBLE);
        }
    }

    public int getLogoPositionX() {
        return textStikcer.getLeft();
    }

    public int getLogoPositionY() {
        return textStikcer.getTop();
    }


    public interface DoubleTapListener {
        public void onDoubleTap();
    }
}
