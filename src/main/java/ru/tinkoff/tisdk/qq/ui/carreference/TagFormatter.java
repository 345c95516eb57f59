package ru.tinkoff.tisdk.qq.ui.carreference;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Logic class for editor with tags.
 */
public class TagFormatter implements TextWatcher {
    /**
     * Listener for events after updating tags in editor.
     */
    public interface Listener {
        /**
         * Called when a tag is selected.
         *
         * @param position position of tag among other tags
         */
        void onTagSelected(int position);

        /**
         * Called when some tags are removed in editor.
         *
         * @param tags remaining tags
         */
        void onTagsRemoved(List<String> tags);

        /**
         * Called when all tags are updated.
         */
        void onUpdateCompleted();
    }

    /**
     * Appended after every tag. setTags advances tag positions by its length, so both places must
     * use this same constant.
     */
    private static final String SEPARATOR = " ";

    private EditText editText;
    private ColorStateList tagsTextColor;
    private Drawable tagsBackground;
    private Drawable tagsDrawableRight;
    private int tagsPaddingBottom, tagsPaddingLeft, tagsPaddingRight, tagsPaddingTop;
    private Listener listener;

    private boolean isDeleting;
    private boolean isTagsClickable;

    /**
     * Kept in display order. Each tag's position is its start offset in the editor text.
     */
    private final List<Tag> tags = new ArrayList<>();

    /**
     * Add span for tag to final string in editor.
     *
     * @param sb  final string with tags for editor
     * @param tag tag which you want to add
     */
    private void addTagSpan(SpannableStringBuilder sb, Tag tag) {
        // The cached span is reused until Tag.setSelected clears it on a selection change.
        if (tag.getSpan() == null) {
            createTagSpan(tag);
        }

        String tagSource = tag.getSource();
        String endTagSource = tagSource + SEPARATOR;
        sb.append(endTagSource);

        // The span covers the tag text but not its trailing separator. With "ab " already built,
        // adding "cd" gives length 6, position 3 and end 5.
        int position = sb.length() - endTagSource.length();
        int end = sb.length() - SEPARATOR.length();

        sb.setSpan(tag.getSpan(), position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A new click span is made on every build, bound to this tag object.
        if (isTagsClickable) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTagClick(tag);
                }
            };

            sb.setSpan(clickableSpan, position, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Build final string for editor with new tags.
     */
    private void buildSpans() {
        // Replaces the whole editor text. Callers remove the watcher first; otherwise setText
        // would run afterTextChanged during this rebuild.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        for (Tag tag : tags) {
            addTagSpan(sb, tag);
        }

        editText.getText().clear();
        editText.setText(sb);
        // The cursor always sits at the end of the tags.
        editText.setSelection(sb.length());
    }

    /**
     * Convert tags to strings.
     *
     * @return list of {@link String}
     */
    private List<String> convertTagsToStrings() {
        List<String> result = new ArrayList<>(tags.size());

        for (Tag tag : tags) {
            result.add(tag.getSource());
        }

        return result;
    }

    /**
     * Convert view to drawable.
     *
     * @param view view which you want to convert
     * @return converted drawable
     */
    private Drawable convertViewToDrawable(View view) {
        // Needs a measured view, so createTextView measures and lays it out first. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return new BitmapDrawable(editText.getResources(), bitmap);
    }

    /**
     * Create span for tag.
     *
     * @param tag tag for which you want to create a span
     */
    private void createTagSpan(Tag tag) {
        String tagSource = tag.getSource();

        Drawable image = convertViewToDrawable(createTextView(tag));
        // ImageSpan draws at the drawable's bounds, so they are set to the bitmap size.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(image, tagSource);

        tag.setSpan(imageSpan);
    }

    /**
     * Create tag view with set parameters.
     *
     * @param tag tag for which you want to create a view
     * @return tag view
     */
    private TextView createTextView(Tag tag) {
        TextView tagTextView = new TextView(editText.getContext());

        // Width is 0 before the editor is laid out. Tags are then not width-limited.
        if (editText.getWidth() > 0) {
            tagTextView.setMaxWidth(editText.getWidth());
        }

        tagTextView.setText(tag.getSource());
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
        tagTextView.setPadding(tagsPaddingLeft, tagsPaddingTop, tagsPaddingRight, tagsPaddingBottom);
        // Lets a state-list background or text color show the selected look in the rendered image.
        tagTextView.setSelected(tag.isSelected());

        if (tagsTextColor != null) {
            tagTextView.setTextColor(tagsTextColor);
        } else {
            tagTextView.setTextColor(editText.getCurrentTextColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagTextView.setBackground(tagsBackground);
        } else {
            //noinspection deprecation
            tagTextView.setBackgroundDrawable(tagsBackground);
        }

        tagTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, tagsDrawableRight, null);

        // UNSPECIFIED lets the view take its natural size. Measure and layout must run before the
        // view is drawn into a bitmap.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagTextView.measure(spec, spec);
        tagTextView.layout(0, 0, tagTextView.getMeasuredWidth(), tagTextView.getMeasuredHeight());

        return tagTextView;
    }

    /**
     * Return the selected tag. In case tags are not selected return null.
     *
     * @return selected tag
     */
    private Tag getSelectedTag() {
        // At most one tag is selected, since selectTag clears the others first.
        for (Tag tag : tags) {
            if (tag.isSelected()) {
                return tag;
            }
        }

        return null;
    }

    /**
     * Called when some tag is clicked.
     *
     * @param tag clicked tag
     */
    private void onTagClick(Tag tag) {
        int index = tags.indexOf(tag);

        // A tag from an older build may no longer be in the list. Its click is then ignored.
        if (index >= 0) {
            selectTag(tag);

            onUpdateStarted();
            buildSpans();

            if (listener != null) {
                listener.onTagSelected(index);
            }

            onUpdateCompleted();
        }
    }

    /**
     * Called when all tags are updated.
     */
    private void onUpdateCompleted() {
        // Pairs with onUpdateStarted. Every removal of the watcher must be matched here, or later
        // edits are no longer seen.
        editText.addTextChangedListener(this);

        if (listener != null) {
            listener.onUpdateCompleted();
        }
    }

    /**
     * Called when update of tags started.
     */
    private void onUpdateStarted() {
        editText.removeTextChangedListener(this);
    }

    /**
     * Remove some tag and all tags after it.
     *
     * @param text editor text
     * @param tag this tag and all tags after it will be removed
     */
    private void removeTagSpan(Editable text, Tag tag) {
        // Positions come from setTags. Example: tags "a", "bb" and "c" sit at 0, 2 and 5. Removing
        // "bb" cuts the text from 2 to the end and leaves only "a".
        int tagIndex = tags.indexOf(tag);

        if (tagIndex >= 0) {
            int tagStart = tag.getPosition();

            // If the text is already shorter than the tag start, there is nothing left to cut.
            if (tagStart < text.length()) {
                text.replace(tagStart, text.length(), "");
            }

            // Removing from the end keeps the lower indices valid.
            for (int i = tags.size() - 1; i >= tagIndex; i--) {
                tags.remove(i);
            }

            editText.setSelection(text.length());

            if (listener != null) {
                // The listener gets the tags that remain, which may be an empty list.
                List<String> tagsSources = convertTagsToStrings();
                listener.onTagsRemoved(tagsSources);
            }
        }
    }

    /**
     * Set the desired tag to selected and unselect the previous one.
     *
     * @param tag the tag to select
     */
    private void selectTag(Tag tag) {
        unselectTags();
        tag.setSelected(true);
    }

    /**
     * Unselect selected tag.
     */
    private void unselectTags() {
        for (Tag tag : tags) {
            if (tag.isSelected()) {
                tag.setSelected(false);
            }
        }
    }

    /**
     * Rebuild the spans for tags with removing. If we don't need to remove some tag, build spans
     * for all tags in editor.
     *
     * @param text editor text
     * @param removeTag we need to remove the tag or not
     */
    private void updateTags(Editable text, boolean removeTag) {
        if (removeTag) {
            // Removes the selected tag, or the last one if none is selected, together with every
            // tag after it. An empty list changes nothing and is not rebuilt.
            if (!tags.isEmpty()) {
                Tag selectedTag = getSelectedTag();

                if (selectedTag == null) {
                    selectedTag = tags.get(tags.size() - 1);
                }

                removeTagSpan(text, selectedTag);

                unselectTags();
                buildSpans();
            }
        } else {
            buildSpans();
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        // The watcher is off while this runs, so edits made here do not call it again.
        onUpdateStarted();

        // End of the last tag's text, excluding its separator. For "ab cd " the last tag starts at
        // 3 and ends at 5, so deleting the trailing space brings the length to 5 and removes "cd".
        // With no tags this stays -1 and nothing is removed.
        int tagsEndPosition = -1;

        if (tags.size() > 0) {
            Tag lastTag = tags.get(tags.size() - 1);
            tagsEndPosition = lastTag.getPosition() + lastTag.getSource().length();
        }

        if (isDeleting && text.length() <= tagsEndPosition) {
            if (editText != null) {
                // Only the editor's own text is handled.
                if (editText.getText() == text) {
                    updateTags(text, true);
                }
            }
        }

        onUpdateCompleted();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
        // An edit counts as deleting when it inserts nothing or shrinks the text, for example
        // replacing 3 characters with 1.
        isDeleting = after == 0 || before > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Return list of {@link String} with tags from editor.
     *
     * @return list of tags from editor
     */
    public List<String> getTags() {
        return convertTagsToStrings();
    }

    /**
     * Initialization of tags for editor.
     *
     * @param editText editor which will contain tags
     */
    public void installOn(EditText editText) {
        this.editText = editText;
        // Handles taps on click spans. Long click and the selection menu are switched off, so text
        // inside a tag cannot be selected.
        this.editText.setMovementMethod(new TagMovementMethod());
        this.editText.setLongClickable(false);
        this.editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        //keep the cursor at the end of the text when the selection changes
        this.editText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);

                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    int cursorPosition = Selection.getSelectionStart(editText.getText());

                    if (cursorPosition != editText.getText().length()) {
                        // The delegate is detached while the cursor moves, so the selection event
                        // from setSelection does not re-enter here.
                        editText.setAccessibilityDelegate(null);
                        editText.setSelection(editText.getText().length());
                        editText.setAccessibilityDelegate(this);
                    }
                }
            }
        });

        // The watcher is first attached by onUpdateCompleted here, after the initial build.
        onUpdateStarted();
        updateTags(editText.getText(), false);
        onUpdateCompleted();
    }

    /**
     * Build spans for tags if editor is not null.
     */
    public void rebuildTags() {
        // Before installOn, tags are only stored; installOn builds them later.
        if (editText != null) {
            onUpdateStarted();
            updateTags(editText.getText(), false);
            onUpdateCompleted();
        }
    }

    /**
     * Set listener.
     *
     * @param listener {@link TagFormatter.Listener}
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Set tags for editor.
     *
     * @param tags tags which will be in editor
     */
    public void setTags(List<String> tags) {
        // Cached spans are dropped with the old tags. An empty list leaves the editor empty once
        // built.
        this.tags.clear();

        int position = 0;
        int count = tags.size();

        for (int i = 0; i < count; i++) {
            Tag tag = new Tag();
            tag.setPosition(position);

            // Positions use the trimmed text plus the separator, matching addTagSpan. Example: "ab
            // " and "c" give "ab" at 0 and "c" at 3.
            String source = tags.get(i).trim();
            tag.setSource(source);

            this.tags.add(tag);

            position += source.length() + SEPARATOR.length();
        }

        rebuildTags();
    }

    /**
     * Set background of tags.
     *
     * @param background {@link Drawable}
     */
    public void setTagsBackground(Drawable background) {
        tagsBackground = background;
    }

    /**
     * Set if we can click on tags or not.
     *
     * @param tagsClickable {@link Boolean}
     */
    public void setTagsClickable(boolean tagsClickable) {
        isTagsClickable = tagsClickable;
    }

    /**
     * Set right drawable of tags.
     *
     * @param drawable {@link Drawable}
     */
    public void setTagsDrawableRight(Drawable drawable) {
        tagsDrawableRight = drawable;
    }

    /**
     * Set padding bottom of tags.
     *
     * @param padding {@link Integer}
     */
    public void setTagsPaddingBottom(int padding) {
        tagsPaddingBottom = padding;
    }

    /**
     * Set padding left of tags.
     *
     * @param padding {@link Integer}
     */
    public void setTagsPaddingLeft(int padding) {
        tagsPaddingLeft = padding;
    }

    /**
     * Set padding right of tags.
     *
     * @param padding {@link Integer}
     */
    public void setTagsPaddingRight(int padding) {
        tagsPaddingRight = padding;
    }

    /**
     * Set padding top of tags.
     *
     * @param padding {@link Integer}
     */
    public void setTagsPaddingTop(int padding) {
        tagsPaddingTop = padding;
    }

    /**
     * Set color of tags' text.
     *
     * @param textColor {@link ColorStateList}
     */
    public void setTagsTextColor(ColorStateList textColor) {
        tagsTextColor = textColor;
    }

    /**
     * Tag class for {@link TagFormatter}.
     */
    private static final class Tag {
        private int position;
        private boolean selected;
        private String source;
        private ImageSpan span;

        private int getPosition() {
            return position;
        }

        private String getSource() {
            return source;
        }

        private ImageSpan getSpan() {
            return span;
        }

        private boolean isSelected() {
            return selected;
        }

        private void setPosition(int position) {
            this.position = position;
        }

        private void setSelected(boolean selected) {
            // A selection change drops the cached span, so the next build redraws the image with
            // the new state.
            if (selected != this.selected) {
                this.span = null;
            }

            this.selected = selected;
        }

        private void setSource(String source) {
            this.source = source;
        }

        private void setSpan(ImageSpan span) {
            this.span = span;
        }
    }
}
