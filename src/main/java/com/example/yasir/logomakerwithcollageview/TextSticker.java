/*
 * A text sticker that the user can drag, resize, rotate, mirror and delete inside a parent
 * RelativeLayout; the cast of getParent() requires that parent type. The constructor inflates a
 * layout holding the text view, an image view, a ring and four handle buttons, then wires a
 * listener to the body and to each handle. Dragging and resizing both edit the shared layoutParams
 * margins and size. Rotation changes only the view's rotation property. The base, pivot and margin
 * fields are scratch values that each gesture writes on its down event and reads on move. The
 * remaining methods forward styling to the OutlineTextView, and every gesture does nothing while
 * freeze is set.
 */
package com.example.yasir.logomakerwithcollageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextSticker extends RelativeLayout {
    public LayoutInflater mInflater;
    ImageView imageSticker;
    OutlineTextView textSticker;
    ImageButton btndel;
    /**
     * Starting size in pixels for the constructor's layout params; setWidthHeightofLogo overwrites
     * both values.
     */
    int logo_width = 500;
    int logo_height = 190;
    ImageButton btnrot;
    ImageButton btnscl;
    ImageButton btnflip;
    ImageView imgring;
    RelativeLayout layGroup, clip;
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Offset added to the group's id in setImageId, raised after each call.
     */
    int imageIdCounter;
    /**
     * Meaning depends on the gesture in progress: finger-to-margin offset for a drag, start point
     * for a resize, start vector from the pivot for a rotation.
     */
    int basex;
    int basey;
    /**
     * Rotation centre in parent coordinates, fixed on the rotate handle's down event.
     */
    int pivx, pivy, h;
    float startDegree;
    /**
     * Width and height when a resize starts; each move computes the new size from these, not from
     * the previous move.
     */
    int basew, baseh, iv;
    /**
     * Margins when a resize starts, so the sticker can grow about its centre.
     */
    int margl, margt, pos;
    int count = 18;
    /**
     * Parity gives the mirror state: even means unmirrored, and each flip adds one.
     */
    int flip = 0;
    RelativeLayout layBg;
    /**
     * Exclusive lower bounds for a resize; sizes at or below them are ignored.
     */
    int minimum_width = 200;
    int minimum_height = 200;
    Bitmap shadowBitmap, originalBitmap;
    String imageUri;
    Context cntx;
    boolean isShadow;
    String text_of_sticker;
    boolean freeze = false;
    boolean image_sticker = false;
    float m_posX, m_posY, opacity = 1.0f, m_prevX = 0, m_prevY = 0;

    @SuppressLint("WrongConstant")
    public TextSticker(Context context) {
        super(context);
        this.cntx = context;
        // layGroup is this same view, so calls on it act on the sticker itself.
        layGroup = this;
        basex = 0;
        basey = 0;
        pivx = 0;
        pivy = 0;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.clip_art_text_sticker, this, true);
        btndel = findViewById(R.id.del);
        btnrot = findViewById(R.id.rotate);
        btnscl = findViewById(R.id.sacle);
        btnflip = findViewById(R.id.flip);
        imgring = findViewById(R.id.image);
        layoutParams = new RelativeLayout.LayoutParams(logo_width, logo_height);
        layGroup.setLayoutParams(layoutParams);
        textSticker = findViewById(R.id.clipart_txt_view);
        imageSticker = findViewById(R.id.clipart_image_view);
        // The same params object is given to both the sticker and the image view.
        imageSticker.setLayoutParams(layoutParams);
        textSticker.setTag(0);
        // text_of_sticker has not been assigned yet, so this passes null and the label starts
        // empty.
        textSticker.setText(text_of_sticker);
        textSticker.setTextSize(10);
        setOnTouchListener(new OnTouchListener() {
            // Only down events are fed to this detector.
            final GestureDetector gestureDetector = new GestureDetector(cntx, new GestureDetector.SimpleOnGestureListener() {
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }
            });
            boolean firstTime = true;

            // While frozen, touches are still consumed and the handles are still shown, but
            // nothing moves.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showAll();
                if (!freeze) {
                    int action = motionEvent.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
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
                                // On later touches the offset is taken from the stored margin,
                                // e.g. rawX 300 with leftMargin 120 gives basex 180.
                                basex = (int) (motionEvent.getRawX() - layoutParams.leftMargin);
                                basey = (int) (motionEvent.getRawY() - layoutParams.topMargin);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            layBg = (RelativeLayout) getParent();
                            // Subtracting the saved offset keeps the finger at the same spot on
                            // the sticker, e.g. rawX 350 minus basex 180 puts leftMargin at 170.
                            float newLeft = motionEvent.getRawX() - basex;
                            float newTop = motionEvent.getRawY() - basey;
                            // m_prevX and m_prevY keep their initial 0 here, so the tested
                            // position equals the new margins.
                            m_posX = m_prevX + newLeft;
                            m_posY = m_prevY + newTop;
                            // The sticker may hang up to 200 px past any edge of the parent. A
                            // move beyond that is dropped rather than clamped, so the sticker
                            // stays where it last was.
                            if (m_posX > -200 && m_posY > -200 && m_posX + view.getWidth() < layBg.getWidth() + 200 && m_posY + view.getHeight() < layBg.getHeight() + 200) {
                                // Large negative right and bottom margins stop those margins from
                                // limiting the view's size near the parent's far edges.
                                layoutParams.rightMargin = -9999999;
                                layoutParams.bottomMargin = -9999999;
                                layoutParams.leftMargin = (int) newLeft;
                                layoutParams.topMargin = (int) newTop;
                                layGroup.setLayoutParams(layoutParams);
                            }
                            break;
                    }
                }
                // Consuming every event, frozen or not, keeps the move and up events coming to
                // this listener.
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
                    // The params are read back from the view on each event, so this handler works
                    // on whatever object the sticker currently uses.
                    layoutParams = (RelativeLayout.LayoutParams) layGroup.getLayoutParams();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            basex = x;
                            basey = rawy;
                            basew = layGroup.getWidth();
                            baseh = layGroup.getHeight();
                            margl = layoutParams.leftMargin;
                            margt = layoutParams.topMargin;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Direction of the drag in screen coordinates, brought into the 0 to
                            // 360 range.
                            float angle = (float) Math.toDegrees(Math.atan2(rawy - basey, x - basex));
                            if (angle < 0) {
                                angle += 360.0f;
                            }
                            int dx = x - basex;
                            int dy = rawy - basey;
                            // Projects the drag onto the sticker's rotated axes. For example, at
                            // rotation 0 a drag of dx 30, dy 40 has length 50 at about 53.13
                            // degrees, giving diff 30 and diff2 40. Width then grows by 60 and
                            // height by 80, while the margins move back by 30 and 40, so the
                            // sticker grows equally on both sides and its centre stays put.
                            int diff = (int) ((Math.sqrt(dx * dx + dy * dy)) * Math.cos(Math.toRadians(angle - layGroup.getRotation())));
                            int diff2 = (int) ((Math.sqrt(dx * dx + dy * dy)) * Math.sin(Math.toRadians(angle - layGroup.getRotation())));
                            int nw = (diff * 2 + basew);
                            int nh = (diff2 * 2 + baseh);
                            layBg = (RelativeLayout) getParent();
                            // Each axis is accepted on its own, and only while strictly between
                            // the minimum and the parent's size; a rejected axis keeps its old
                            // size and margin.
                            if (nw > minimum_width && nw < layBg.getWidth()) {
                                layoutParams.width = nw;
                                layoutParams.leftMargin = margl - diff;
                            }
                            if (nh > minimum_height && nh < layBg.getHeight()) {
                                layoutParams.height = nh;
                                layoutParams.topMargin = margt - diff2;
                            }
                            layGroup.setLayoutParams(layoutParams);
                            // Fires the long-click listener on every resize step.
                            layGroup.performLongClick();
                            break;
                    }
                    return true;

                }
                // Reached only while frozen, so this returns true and still consumes the event.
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
                    // Raw screen points minus the parent's screen position give parent
                    // coordinates, the same space as the margins used for the pivot.
                    final int x = (int) motionEvent.getRawX() - coordinates[0];
                    rawy = (int) motionEvent.getRawY() - coordinates[1];
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            layGroup.invalidate();
                            startDegree = layGroup.getRotation();
                            // The pivot is the sticker's centre, from its margins plus half its
                            // current size.
                            pivx = layoutParams.leftMargin + getWidth() / 2;
                            pivy = layoutParams.topMargin + getHeight() / 2;
                            basex = x - pivx;
                            // The y values are taken as pivot minus touch, so atan2 works with y
                            // pointing up.
                            basey = pivy - rawy;
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The start angle minus the current angle is the clockwise turn, which
                            // matches setRotation's sign. For example, starting right of the
                            // centre (0 degrees) and moving straight below it (-90 degrees) gives
                            // 90, a quarter turn clockwise. The int cast drops fractions of a
                            // degree.
                            int angle = (int) (Math.toDegrees(Math.atan2(basey, basex)) - Math.toDegrees(Math.atan2(pivy - rawy, x - pivx)));
                            if (angle < 0) {
                                angle += 360;
                            }
                            // The turn is added to the rotation saved on the down event, not to
                            // the previous move, so errors do not build up.
                            layGroup.setRotation((startDegree + angle) % 360);
                            break;
                    }
                    return true;

                }
                return freeze;

            }
        });


        btndel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!freeze) {
                    layBg = (RelativeLayout) getParent();
                    // The parent's click listener runs before the sticker is removed.
                    layBg.performClick();
                    layBg.removeView(layGroup);
                }
            }
        });

        btnflip.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (!freeze)
                    if (flip % 2 == 0) {
                        layBg = (RelativeLayout) getParent();
                        textSticker.setScaleX(-1.0f);
                        flip++;
                    } else {
                        flip++;
                        textSticker.setScaleX(1.0f);
                    }

            }
        });

    }

    public Typeface getTypeface() {
        return textSticker.getTypeface();
    }

    public float getShadowDy() {
        return textSticker.getShadowDy();
    }

    public int getColor() {
        return textSticker.getCurrentTextColor();
    }

    public void setTextShadow(float dy, int color) {
        // Blur radius is fixed at 6 and the horizontal offset at 0.
        textSticker.setShadowLayer(6, 0, dy, color);

    }

    /**
     * Hides all handles, including flip. showAll shows them again except flip.
     */
    public void disableAll() {
        btndel.setVisibility(View.INVISIBLE);
        btnrot.setVisibility(View.INVISIBLE);
        btnscl.setVisibility(View.INVISIBLE);
        imgring.setVisibility(View.INVISIBLE);
        btnflip.setVisibility(View.INVISIBLE);
    }

    public TextView getTextView() {
        return textSticker;
    }

    public ImageView getImageView() {
        return imageSticker;
    }

    public void removeShadow() {
        // A radius of 0 removes the shadow layer.
        textSticker.setShadowLayer(0, 0.f, 0.f, Color.BLACK);
    }

    public int getTextColor() {
        if (textSticker != null)
            return textSticker.getCurrentTextColor();
        else
            return 0;
    }

    public float getOpacity() {
        // This is the alpha of the text view alone, from 0 to 1.
        return textSticker.getAlpha();
    }

    public void resetImage() {
        originalBitmap = null;
        layGroup.performLongClick();
    }

    public void setColor(int color) {
        textSticker.setTextColor(color);
    }

    public void setFreeze(boolean q) {
        freeze = q;
    }

    public void setImageId() {
        // Each call gives the text view the group's id plus the next counter value, so successive
        // calls yield consecutive ids.
        textSticker.setId(layGroup.getId() + imageIdCounter);
        imageIdCounter++;
    }

    public void setLocation() {
        // Places the sticker at a random spot with up to 400 px of room left from the right and
        // bottom. For example, a parent 1000 px high with ran 0.5 gives topMargin 300. If the
        // parent is under 400 px, or not laid out yet with size 0, the margin comes out negative.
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

    public void showAll() {
        btndel.setVisibility(View.VISIBLE);
        btnrot.setVisibility(View.VISIBLE);
        btnscl.setVisibility(View.VISIBLE);
        imgring.setVisibility(View.VISIBLE);
    }

    public void setWidthHeightofLogo(int width, int height) {
        logo_width = width;
        logo_height = height;
        // Replaces the params object, so the earlier margins are lost and the sticker returns to
        // the top-left until a position is set. The drag and resize handlers then use the new
        // object.
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        layGroup.setLayoutParams(layoutParams);
    }

    public void setPositionOfLogo(int x, int y) {
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // The same negative far margins as in the drag handler, for the same reason.
        layoutParams.rightMargin = -9999999;
        layoutParams.bottomMargin = -9999999;
        layGroup.setLayoutParams(layoutParams);
    }

    public int getLeftPositionOfLogo() {
        // Returns the stored margin, which can differ from the laid-out position until the next
        // layout pass.
        return layoutParams.leftMargin;
    }

    public int getTopPositionOfLogo() {
        return layoutParams.topMargin;
    }

    /**
     * Same toggle as the flip button, callable from code.
     */
    public void flip_logo() {
        if (!freeze)
            if (flip % 2 == 0) {
                layBg = (RelativeLayout) getParent();
                textSticker.setScaleX(-1.0f);
                flip++;
            } else {
                flip++;
                textSticker.setScaleX(1.0f);
            }
    }

    private float convertSpToPx(float sp) {
        return sp * cntx.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setText(String text) {
        textSticker.setText(text);
    }

    public void deleteSticker(boolean q) {
        if (!freeze) {
            layBg = (RelativeLayout) this.getParent();
            layBg.performClick();
            layBg.removeView(layGroup);
        }
    }

    public String getText() {
        return textSticker.getText().toString();
    }

    public void setTextSize(float textSize) {
        if (textSticker != null)
            textSticker.setTextSize(textSize);
    }

    public void setTypeface(Typeface typeface) {
        if (textSticker != null)
            textSticker.setTypeface(typeface);

    }

    public void setTextStickerColor(int color) {
        if (textSticker != null)
            textSticker.setTextColor(color);
    }

    public void setAllCaps(boolean v) {
        // The string itself is rewritten, not just displayed in caps. Turning caps off lowercases
        // everything rather than restoring the original mix of cases.
        if (v)
            textSticker.setText(textSticker.getText().toString().toUpperCase());
        else
            textSticker.setText(textSticker.getText().toString().toLowerCase());
    }

    public void setTextBold(Typeface type, boolean isBold) {
        if (textSticker != null)
            if (isBold)
                textSticker.setTypeface(type, Typeface.BOLD);
            else
                textSticker.setTypeface(type);
    }

    public void setTextItalic(boolean isItalic, Typeface type) {
        if (textSticker != null)
            if (isItalic)
                textSticker.setTypeface(type, Typeface.ITALIC);
            else
                textSticker.setTypeface(type, Typeface.NORMAL);
    }

    public void setTextUnderLine(boolean isUnderline) {
        if (textSticker != null)
            if (isUnderline)
                textSticker.setPaintFlags(textSticker.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            else if ((textSticker.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) > 0)
                textSticker.setPaintFlags(textSticker.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
    }

    public void setShadow(int radius, int dx, int dy, int color) {
        if (textSticker != null) {
            // dx and dy are shifted by -20, so a caller passing 20 gets zero offset.
            textSticker.setShadowLayer(radius, dx - 20, dy - 20, color);
        }
    }

    public void setborderWidthAndColor(int width, int color) {
        textSticker.setOutlineColor(color);
        textSticker.setOutlineWidth(width);
    }

    public void resetText() {
        if (textSticker != null) {
            // Back to defaults: empty text, 10 sp, white, centred, default typeface in normal
            // style.
            textSticker.setText("");
            textSticker.setTextSize(10);
            textSticker.setTextColor(Color.WHITE);
            textSticker.setGravity(Gravity.CENTER);
            textSticker.setTypeface(null, Typeface.NORMAL);
        }
    }

    public void setTextAlignLeft() {
        if (textSticker != null)
            textSticker.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignRight() {
        if (textSticker != null)
            textSticker.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public void setTextAlignCenter() {
        if (textSticker != null)
            textSticker.setGravity(Gravity.CENTER);
    }

    public float getTextSize() {
        if (textSticker != null)
            return textSticker.getTextSize() / cntx.getResources().getDisplayMetrics().scaledDensity;
        else
            return 0;
    }

    public void setImageStickerVisible(boolean visible) {
        // Passing false only clears the flag; the text and image visibility are left as they are.
        image_sticker = visible;
        if (visible) {
            textSticker.setVisibility(View.GONE);
            imageSticker.setVisibility(View.VISIBLE);
        }
    }

    public int getLogoPositionX() {
        // This is the text view's offset inside the sticker, not the sticker's position in its
        // parent.
        return textSticker.getLeft();
    }

    public int getLogoPositionY() {
        return textSticker.getTop();
    }


    public interface DoubleTapListener {
        public void onDoubleTap();
    }
}
