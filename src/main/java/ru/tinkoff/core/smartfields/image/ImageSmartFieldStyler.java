/*
 * Reads the image field's sizes, drawables, text appearances, margins and header visibility once
 * from the theme, then applies them to views on request. The constructor fills every value from
 * one TypedArray, and the style methods only read those fields, so one instance can style any
 * number of views. The full-list adapter calls styleSingleItem or styleMultipleItem on each new
 * row. The short-view adapter reads the two icon IDs when it binds a row. styleShortView adjusts a
 * short-view container's top padding, header and title.
 */
package ru.tinkoff.core.smartfields.image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import me.gardavia.R;

/**
 * Стилизатор вида для {@link ImageSmartFieldView}
 */
@SuppressWarnings("WeakerAccess,unused")
public class ImageSmartFieldStyler {

    // region MultipleImageFields стилизуемые поля

    private final float multipleItemLayoutWidth;
    /**
     * Unlike the other sizes, this is read with getDimensionPixelSize rather than
     * getLayoutDimension, so it holds a plain pixel size rather than the match_parent or
     * wrap_content constants.
     */
    private final float multipleItemLayoutHeight;

    /**
     * Sizes are stored as float but come from int getters and are cast back to int when applied. A
     * raw -1 or -2 from getLayoutDimension passes straight through as MATCH_PARENT or
     * WRAP_CONTENT.
     */
    private final float multipleItemAddButtonWidth;
    private final float multipleItemAddButtonHeight;
    /**
     * Drawable resource IDs. 0 means the attribute was unset, and the style methods then set a
     * null drawable instead of loading one.
     */
    private final int multipleItemAddButtonBackground;

    private final float multipleItemAddButtonIconWidth;
    private final float multipleItemAddButtonIconHeight;
    private final int multipleItemAddButtonIconBackground;

    // /MultipleImageFields

    // region SingleImageFields стилизуемые поля

    private final float singleItemLayoutPaddingTop;

    /**
     * Used only by styleSingleItem, which changes drawables but keeps the sizes from the
     * single-item layout.
     */
    private final int singleItemAddButtonBackground;
    private final int singleItemAddButtonIconBackground;

    // /SingleImageFields

    // region ShortViewFields стилизуемые поля

    private final int shortViewHeader;
    /**
     * Margins and padding default to 0, so an unset attribute removes any top spacing the layout
     * itself gave the view.
     */
    private final float shortViewHeaderMarginTop;

    private final int shortViewTitle;
    private final float shortViewTitleMarginTop;

    /**
     * Passed straight to View.setVisibility, so the attribute's int must be VISIBLE (0), INVISIBLE
     * (4) or GONE (8). When unset it yields 0, which keeps the header visible.
     */
    private final int shortViewHeaderVisibility;

    /**
     * Read by the short-view adapter when it binds a placeholder row. An ID of 0 leaves that row's
     * image empty.
     */
    private final int shortViewPlaceholderIcon;
    private final int shortViewErrorIcon;

    // /ShortViewFields

    public ImageSmartFieldStyler(Context context) {
        // Attributes come from the theme's imageSmartFieldStyle, falling back to
        // ImageSmartField_Gardavia when the theme does not set it. No AttributeSet is passed, so
        // XML attributes on a view have no effect here.
        Resources.Theme theme = context.getTheme();
        // Every read below supplies 0 as its default. The array is recycled only after the last
        // field is set.
        TypedArray ta = theme.obtainStyledAttributes(null, R.styleable.ImageSmartFieldView,
                R.attr.imageSmartFieldStyle, R.style.ImageSmartField_Gardavia);

        // region MultipleImageFields инициализация стилизуемых полей

        multipleItemLayoutWidth = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_multipleItemLayoutWidth, 0);
        multipleItemLayoutHeight = ta.getDimensionPixelSize(
                R.styleable.ImageSmartFieldView_multipleItemLayoutHeight, 0);

        multipleItemAddButtonWidth = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonWidth, 0);
        multipleItemAddButtonHeight = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonHeight, 0);
        multipleItemAddButtonBackground = ta.getResourceId(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonBackground, 0);

        multipleItemAddButtonIconWidth = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonIconWidth, 0);
        multipleItemAddButtonIconHeight = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonIconHeight, 0);
        multipleItemAddButtonIconBackground = ta.getResourceId(
                R.styleable.ImageSmartFieldView_multipleItemAddButtonIconBackground, 0);

        // /MultipleImageFields

        // region SingleImageFields инициализация стилизуемых полей

        singleItemLayoutPaddingTop = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_singleItemLayoutPaddingTop, 0);

        singleItemAddButtonBackground = ta.getResourceId(
                R.styleable.ImageSmartFieldView_singleItemAddButtonBackground, 0);
        singleItemAddButtonIconBackground = ta.getResourceId(
                R.styleable.ImageSmartFieldView_singleItemAddButtonIconBackground, 0);

        // /SingleImageFields

        // region ShortViewFields инициализация стилизуемых полей

        shortViewTitle = ta.getResourceId(
                R.styleable.ImageSmartFieldView_shortViewTitle, 0);
        shortViewTitleMarginTop = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_shortViewTitleMarginTop, 0);

        shortViewHeader = ta.getResourceId(
                R.styleable.ImageSmartFieldView_shortViewHeader, 0);
        shortViewHeaderMarginTop = ta.getLayoutDimension(
                R.styleable.ImageSmartFieldView_shortViewHeaderMarginTop, 0);
        shortViewHeaderVisibility = ta.getInt(
                R.styleable.ImageSmartFieldView_shortViewHeaderVisibility, 0);

        shortViewPlaceholderIcon = ta.getResourceId(
                R.styleable.ImageSmartFieldView_shortViewPlaceholderIcon, 0);

        shortViewErrorIcon = ta.getResourceId(
                R.styleable.ImageSmartFieldView_shortViewErrorIcon, 0);

        // /ShortViewFields

        ta.recycle();
    }

    // region ShortViewFields

    public int getShortViewErrorIcon() {
        return shortViewErrorIcon;
    }

    public int getShortViewPlaceholderIcon() {
        return shortViewPlaceholderIcon;
    }

    // /ShortViewFields

    // region MultipleImageMethods

    public void styleMultipleItem(StylerFullViewAdapter.ViewHolder viewHolder) {
        View root = viewHolder.itemView;
        ViewGroup.LayoutParams initRootParams = root.getLayoutParams();
        // Overwrites the existing params in place, so the root must already have layout params,
        // which inflating against a parent, as the adapter does, supplies. Example: a width
        // attribute of match_parent arrives as -1.0f and casts back to -1.
        initRootParams.width = (int) multipleItemLayoutWidth;
        initRootParams.height = (int) multipleItemLayoutHeight;
        root.setLayoutParams(initRootParams);

        Button addButton = viewHolder.addButton;
        ViewGroup.LayoutParams initAddButtonParams = addButton.getLayoutParams();
        initAddButtonParams.width = (int) multipleItemAddButtonWidth;
        initAddButtonParams.height = (int) multipleItemAddButtonHeight;
        addButton.setLayoutParams(initAddButtonParams);
        // Resolving through AppCompatResources lets vector drawables load. An ID of 0 sets a null
        // background.
        ViewCompat.setBackground(addButton, multipleItemAddButtonBackground == 0 ? null
                : AppCompatResources.getDrawable(addButton.getContext(), multipleItemAddButtonBackground));

        ImageView addIcon = viewHolder.imageIcon;
        ViewGroup.LayoutParams addIconParams = addIcon.getLayoutParams();
        addIconParams.width = (int) multipleItemAddButtonIconWidth;
        addIconParams.height = (int) multipleItemAddButtonIconHeight;
        addIcon.setLayoutParams(addIconParams);
        // Sets the icon as the ImageView's content rather than its background. An unset ID clears
        // any image the layout defined.
        addIcon.setImageDrawable(multipleItemAddButtonIconBackground != 0
                ? AppCompatResources.getDrawable(addIcon.getContext(), multipleItemAddButtonIconBackground)
                : null);
    }

    // /MultipleImageMethods

    // region SingleImageMethods

    public void styleSingleItem(StylerFullViewAdapter.ViewHolder viewHolder) {
        // Only drawables change here. Row, button and icon sizes stay as the single-item layout
        // defines them.
        Button addButton = viewHolder.addButton;
        ViewCompat.setBackground(addButton, singleItemAddButtonBackground == 0 ? null
                : AppCompatResources.getDrawable(addButton.getContext(), singleItemAddButtonBackground));
        ImageView addIcon = viewHolder.imageIcon;
        addIcon.setImageDrawable(singleItemAddButtonIconBackground != 0
                ? AppCompatResources.getDrawable(addIcon.getContext(), singleItemAddButtonIconBackground)
                : null);
    }

    // /SingleImageMethods

    // region ShortViewMethods

    public void styleShortView(View viewShortView) {
        // Returns null when the container has no header view, which the check below handles.
        TextView header = (TextView) viewShortView.findViewById(R.id.header);

        // без заголовка в разметке стилизовать нечего
        if (header == null) {
            return;
        }

        // The short view's top padding comes from singleItemLayoutPaddingTop. Left, right and
        // bottom padding are kept as they are.
        viewShortView.setPadding(viewShortView.getPaddingLeft(), (int) singleItemLayoutPaddingTop,
                viewShortView.getPaddingRight(), viewShortView.getPaddingBottom());

        header.setVisibility(shortViewHeaderVisibility);

        TextViewCompat.setTextAppearance(header, shortViewHeader);

        ViewGroup.LayoutParams headerParams = header.getLayoutParams();
        // Margins change only when the parent uses MarginLayoutParams. Otherwise the header keeps
        // its position from the layout.
        if (headerParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams headerMarginParams =
                    (ViewGroup.MarginLayoutParams) headerParams;
            headerMarginParams.setMargins(headerMarginParams.leftMargin,
                    (int) shortViewHeaderMarginTop,
                    headerMarginParams.rightMargin,
                    headerMarginParams.bottomMargin);
            // Setting the params again requests a layout pass, so the new top margin takes effect.
            header.setLayoutParams(headerMarginParams);
        }

        TextView title = (TextView) viewShortView.findViewById(R.id.title);
        // A missing title ends the method here, after the header is already styled, so a
        // header-only layout is still handled.
        if (title == null) {
            return;
        }

        TextViewCompat.setTextAppearance(title, shortViewTitle);

        ViewGroup.LayoutParams titleMarginParams = title.getLayoutParams();
        // Follows the same rule as the header: params without margins leave the title's position
        // untouched.
        if (titleMarginParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams titleMarginLayoutParams =
                    (ViewGroup.MarginLayoutParams) titleMarginParams;
            titleMarginLayoutParams.setMargins(titleMarginLayoutParams.leftMargin,
                    (int) shortViewTitleMarginTop,
                    titleMarginLayoutParams.rightMargin,
                    titleMarginLayoutParams.bottomMargin);
            title.setLayoutParams(titleMarginLayoutParams);
        }
    }

    // /ShortViewMethods
}
