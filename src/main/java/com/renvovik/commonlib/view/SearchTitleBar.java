/*
 * Builds a search title bar from an inflated layout with a prev area (text and icon), a next area
 * (text and icon) and a search edit text between them. Each constructor runs init(), which
 * inflates the layout, caches the child views and wires their callbacks. The attribute constructor
 * then styles those children from the SearchTitleBar styleable, so init() must come first. All
 * callbacks forward to one OnSearchActionListener field that is read at event time, so the
 * listener can be set or replaced after construction.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R;

/**
 * 搜索框标题栏
 */
public class SearchTitleBar extends RelativeLayout {
    private SearchEditText et_search;
    private ImageButton iv_next, iv_prev;
    private TextView tv_next, tv_prev;
    private View rl_prev, rl_next;
    private Context context;
    /**
     * Null until setListener(listener) runs; while null, clicks and touches are dropped and editor
     * actions report false.
     */
    private OnSearchActionListener listener;

    /**
     * Built from code with no attributes, so the children keep whatever the inflated layout gives
     * them.
     */
    public SearchTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        // Every read below falls back to a default when the attribute is absent, and mTypedArray
        // is recycled only after the last read.
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchTitleBar);
        // Shared fallback size in pixels for the prev, next and search text; setTextSize is given
        // COMPLEX_UNIT_PX so this pixel value is not scaled a second time.
        int mDefaultTextSize = (int)getResources().getDimension(R.dimen.font_size_mid);

        tv_prev.setText(mTypedArray.getString(R.styleable.SearchTitleBar_prev_text));
        tv_prev.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimensionPixelSize(R.styleable.SearchTitleBar_prev_text_size, mDefaultTextSize));
        tv_prev.setTextColor(mTypedArray.getColor(R.styleable.SearchTitleBar_prev_text_color, getResources().getColor(R.color.text_black)));
        // Visibility attributes are read as raw ints and passed straight to setVisibility, so they
        // must hold View.VISIBLE, INVISIBLE or GONE. By default the prev text is hidden and the
        // prev icon shown, and the next side is the other way round.
        tv_prev.setVisibility(mTypedArray.getInt(R.styleable.SearchTitleBar_prev_text_visibility, View.GONE));

        iv_prev.setImageResource(mTypedArray.getResourceId(R.styleable.SearchTitleBar_prev_icon, R.drawable.back_blue));
        iv_prev.setVisibility(mTypedArray.getInt(R.styleable.SearchTitleBar_prev_icon_visibility, View.VISIBLE));

        tv_next.setText(mTypedArray.getString(R.styleable.SearchTitleBar_next_text));
        tv_next.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimensionPixelSize(R.styleable.SearchTitleBar_next_text_size, mDefaultTextSize));
        tv_next.setTextColor(mTypedArray.getColor(R.styleable.SearchTitleBar_next_text_color, getResources().getColor(R.color.text_black)));
        tv_next.setVisibility(mTypedArray.getInt(R.styleable.SearchTitleBar_next_text_visibility, View.VISIBLE));

        iv_next.setImageResource(mTypedArray.getResourceId(R.styleable.SearchTitleBar_next_icon, R.drawable.back_blue));
        iv_next.setVisibility(mTypedArray.getInt(R.styleable.SearchTitleBar_next_icon_visibility, View.GONE));

        et_search.setText(mTypedArray.getString(R.styleable.SearchTitleBar_search_text));
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTypedArray.getDimensionPixelSize(R.styleable.SearchTitleBar_search_text_size, mDefaultTextSize));
        et_search.setTextColor(mTypedArray.getColor(R.styleable.SearchTitleBar_search_text_color, getResources().getColor(R.color.text_black)));
        et_search.setHint(mTypedArray.getString(R.styleable.SearchTitleBar_search_hint));
        et_search.setHintTextColor(mTypedArray.getColor(R.styleable.SearchTitleBar_search_hint_color, getResources().getColor(R.color.text_black)));
        // TypedArray.getDrawable gives null for an absent attribute, so leaving search_background
        // or search_drawable_left unset clears the background or the left drawable.
        et_search.setBackground(mTypedArray.getDrawable(R.styleable.SearchTitleBar_search_background));
        et_search.setCompoundDrawablesWithIntrinsicBounds(mTypedArray.getDrawable(R.styleable.SearchTitleBar_search_drawable_left), null, null, null);
        et_search.setDrawableDel(mTypedArray.getDrawable(R.styleable.SearchTitleBar_search_drawable_del));
        et_search.setCompoundDrawablePadding(mTypedArray.getDimensionPixelSize(R.styleable.SearchTitleBar_search_drawable_padding, 0));
        int padding = mTypedArray.getDimensionPixelSize(R.styleable.SearchTitleBar_search_padding, 0);
        et_search.setPadding(padding, padding, padding, padding);
        et_search.setSingleLine();

        // Editing stays on unless search_editable is false; then the key listener is removed, so
        // typed keys no longer change the text.
        boolean mEditable = mTypedArray.getBoolean(R.styleable.SearchTitleBar_search_editable, true);
        if (!mEditable) {
            et_search.setKeyListener(null);
            et_search.setEditable(false);
        }
        mTypedArray.recycle();
    }

    private void init(Context context) {
        // Inflating with a null parent drops the root's layout_ attributes, so addView below gives
        // the root this RelativeLayout's default layout params.
        View baseView = (LayoutInflater.from(context)).inflate(R.layout.search_title_bar, null);
        rl_prev = baseView.findViewById(R.id.rl_prev);
        rl_next = baseView.findViewById(R.id.rl_next);
        tv_prev = (TextView) baseView.findViewById(R.id.tv_prev);
        iv_prev = (ImageButton) baseView.findViewById(R.id.iv_prev);
        tv_next = (TextView) baseView.findViewById(R.id.tv_next);
        iv_next = (ImageButton) baseView.findViewById(R.id.iv_next);
        et_search = (SearchEditText) baseView.findViewById(R.id.et_search);
        addView(baseView);
        // Runs once per instance against the views just cached; the callbacks reach the listener
        // only through the field.
        setListener();
    }

    /**
     * Maps both prev views to onPrevClicked and both next views to onNextClicked; clicks, editor
     * actions and the search-touch callback of et_search go to their matching listener methods.
     */
    private void setListener() {
        tv_prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrevClicked(v);
                }
            }
        });
        iv_prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPrevClicked(v);
                }
            }
        });
        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClicked(v);
                }
            }
        });
        iv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClicked(v);
                }
            }
        });
        et_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClicked(v);
                }
            }
        });
        // The listener's return value goes back to the edit text, so true marks the action as
        // handled and false lets the default handling go on.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (listener != null) return listener.onSearchEditorAction(v, actionId, event);
                return false;
            }
        });
        et_search.setOnTouchCallback(new SearchEditText.OnTouchCallback() {
            // Raw touches are ignored; only the edit text's own onSearchTouched signal is
            // forwarded.
            @Override
            public void onTouch(View v, MotionEvent event) {
            }

            @Override
            public void onSearchTouched() {
                if (listener != null) listener.onSearchTouched();
            }
        });
    }

    public SearchEditText getEt_search() {
        return et_search;
    }

    public String getNextTextString() {
        return tv_next.getText().toString();
    }

    public void setEt_search(SearchEditText et_search) {
        this.et_search = et_search;
    }

    /**
     * May be called at any time, including with null to stop forwarding events.
     */
    public void setListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setNextIcon(Drawable drawable) {
        iv_next.setImageDrawable(drawable);
    }

    public void setNextIconImageRes(int res_id) {
        iv_next.setImageResource(res_id);
    }

    public void setNextIconVisible(int visibility) {
        iv_next.setVisibility(visibility);
    }

    public void setNextText(String text) {
        tv_next.setText(text);
    }

    public void setNextTextVisible(int visibility) {
        tv_next.setVisibility(visibility);
    }

    /**
     * Hides or shows the whole next container, so its text and icon follow it whatever visibility
     * each was given on its own.
     */
    public void setNextVisible(int visibility) {
        rl_next.setVisibility(visibility);
    }

    public void setPrevIcon(Drawable drawable) {
        iv_prev.setImageDrawable(drawable);
    }

    public void setPrevIconVisible(int visibility) {
        iv_prev.setVisibility(visibility);
    }

    public void setPrevText(String text) {
        tv_prev.setText(text);
    }

    public void setPrevTextVisible(int visibility) {
        tv_prev.setVisibility(visibility);
    }

    public void setPrevVisible(int visibility) {
        rl_prev.setVisibility(visibility);
    }

    /**
     * Hides the cursor after the edit text's own reset has run.
     */
    public void setReset() {
        et_search.reset();
        et_search.setCursorVisible(false);
    }

    public void setSearchBackground(Drawable background) {
        et_search.setBackground(background);
    }

    public void setSearchLeftIconRes(int res_id) {
        // getCompoundDrawables returns left, top, right and bottom in that order, and indexes 1 to
        // 3 pass the other three back unchanged, so only the left drawable is replaced. For
        // example, setSearchLeftIconRes(0) clears the left icon and leaves a right-side drawable
        // in place.
        Drawable[] drawables = et_search.getCompoundDrawables();
        et_search.setCompoundDrawablesWithIntrinsicBounds(res_id == 0 ? null : getResources().getDrawable(res_id), drawables[1], drawables[2], drawables[3]);
    }

    public void setSearchText(String text) {
        et_search.setText(text);
    }

    /**
     * Callbacks for the bar, called from the click, editor-action and touch handlers set in
     * setListener().
     */
    public interface OnSearchActionListener {
        public void onNextClicked(View v);

        public void onPrevClicked(View v);

        public void onSearchClicked(View v);

        public void onSearchTouched();

        public boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event);
    }
}
