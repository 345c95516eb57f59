package me.gardavia.legacy.main.ui.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.internal.DrivingLicenseCategory;
import me.gardavia.legacy.main.forms.DocumentForms;
import me.gardavia.legacy.main.forms.TransportCategoryFormatter;
import me.gardavia.legacy.main.models.DocumentRepository;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;
import me.gardavia.legacy.main.ui.controls.ViewDocumentUniversallyElement;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.util.sections.EventTracker;
import me.gardavia.legacy.main.view.ClickablePickItemElement;
import me.gardavia.legacy.main.view.EditBankCardColorElement;
import me.gardavia.legacy.main.view.EditCitizenshipElement;
import me.gardavia.legacy.main.view.EditDocumentElement;
import me.gardavia.legacy.main.view.EditDocumentGroup;
import me.gardavia.legacy.main.view.EditPaymentSystemElement;
import me.gardavia.legacy.main.view.EditTransportCategoryGroup;
import me.gardavia.legacy.main.view.date.EditDateElement;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A fragment that allows document presentation. Document id is passed as an argument;
 * `view element`s are generated based on document properties and fragment-specific parameters.
 */
public class ViewDocumentUniversallyFragment extends BaseFragment {
    /**
     * how the layout should arrange content
     */
    public static enum LayoutMode {
        FullWidth, Card
    }

    /**
     * whether the document or a specific group of items from it should be presented
     */
    public static enum DisplayMode {
        All,
        SpecialPageOnly
    }

    private static enum ContentType {
        NormalItem,
        SpecialGroupContent /* content of transport category groups */
    }

    @Inject
    DocumentRepository documentRepository;
    @Inject
    EventTracker sectionFactory;

    @Arg
    public String documentId;
    Document document;

    @Arg
    public LayoutMode layoutMode;
    @Arg
    public DisplayMode displayMode;

    @InjectView(R.id.content_container)
    ViewGroup mContentContainer;

    @InjectView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    boolean contentShown;
    SectionList sections;

    private final static String ELEMENT_TAG = "element";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are injected here because onCreateView() already reads layoutMode.
        FragmentArgs.inject(this);

        App.getInstance().appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FullWidth uses the landscape layout; Card uses the portrait one.
        View result = inflater.inflate(
                layoutMode == LayoutMode.FullWidth
                        ? R.layout.fragment_view_document_landscape
                        : R.layout.fragment_view_document_portrait
                , container, false);

        ButterKnife.inject(this, result);

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Content stays hidden until the first document has been rendered.
        mLoadingLayout.setContentShown(false);

        // The document is loaded on the io scheduler and delivered on the main thread, because
        // showDocument() changes views.
        subscribeFor(documentRepository.observeDocument(documentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Document>() {
                    @Override
                    public void call(final Document loaded) {
                        showDocument(loaded);
                    }
                }));
    }

    /**
     * Builds the view elements for the given document from the groups of its edit form.
     */
    void showDocument(final Document loaded) {
        // Each emitted document rebuilds the content: the sections are rebuilt and all views are
        // removed first.
        document = loaded;
        EventTracker.SectionSpec spec = sectionFactory.getSpecFor(document.getClass());
        sections = new SectionList(spec);
        mContentContainer.removeAllViews();

        EventTracker.SectionSpec labelSpec = sectionFactory.getSpecFor(document.getClass());
        ViewGroup form = DocumentForms.inflateEditForm(getActivity(), document);
        Document doc = document;
        int groupCount = form.getChildCount();
        int type = doc.getType();

        // groups shown on the special page for some document types
        int[] specialPageGroupIds;
        if (type == 111) {
            specialPageGroupIds = new int[]{R.id.notes_group};
        } else if (type == 116) {
            specialPageGroupIds = new int[]{R.id.damage_group, R.id.theft_group, R.id.civil_liability_group,
                    R.id.optional_equipment_group, R.id.drivers_count_group, R.id.notes_group};
        } else if (type == 201) {
            specialPageGroupIds = new int[]{R.id.account_group, R.id.beneficiary_group, R.id.detailed_bank_name_group,
                    R.id.mfo_group, R.id.inn_group, R.id.bank_phone_group, R.id.secret_word_group, R.id.ibank_group,
                    R.id.notes_group};
        } else if (type == 401) {
            specialPageGroupIds = new int[]{R.id.iik_group, R.id.beneficiary_group, R.id.detailed_bank_name_group,
                    R.id.iin_group, R.id.bik_group, R.id.bank_phone_group, R.id.secret_word_group, R.id.ibank_group,
                    R.id.notes_group};
        } else if (type == 2) {
            specialPageGroupIds = new int[]{R.id.notes_group};
        } else if (type == 0) {
            specialPageGroupIds = new int[]{R.id.account_group, R.id.beneficiary_group, R.id.detailed_bank_name_group,
                    R.id.correspondent_account_group, R.id.bik_group, R.id.inn_group, R.id.kpp_group,
                    R.id.bank_phone_group, R.id.secret_word_group, R.id.ibank_group, R.id.notes_group};
        } else {
            specialPageGroupIds = null;
        }

        List<Integer> specialPageGroups;
        if (specialPageGroupIds != null) {
            specialPageGroups = Arrays.asList(org.a.a.b.a_2.a(specialPageGroupIds));
        } else {
            specialPageGroups = Collections.emptyList();
        }

        for (int groupIdx = 0; groupIdx < groupCount; groupIdx++) {
            View formChild = form.getChildAt(groupIdx);
            if (!(formChild instanceof EditDocumentGroup)) {
                continue;
            }
            EditDocumentGroup group = (EditDocumentGroup) formChild;
            // In SpecialPageOnly mode only the listed groups are shown; a document type with no
            // list shows all of its groups.
            if (displayMode == DisplayMode.SpecialPageOnly && !specialPageGroups.isEmpty()
                    && !specialPageGroups.contains(group.getId())) {
                continue;
            }

            String initialLabel;
            if (labelSpec.getLabeledGroupIds().contains(group.getId())) {
                initialLabel = group.getInitialLabel();
            } else {
                initialLabel = null;
            }

            // Both values are taken before the group adds anything, so a label or divider can
            // later be put in front of this group's content. countItems() also counts views held
            // by sections, so a group whose fields all went into sections still counts as having
            // content.
            int insertionIndex = mContentContainer.getChildCount();
            int itemsBefore = countItems();
            boolean handled;
            ContentType contentType;

            // The whole group is shown as a single element: the group label with the formatted
            // category.
            if (group instanceof EditTransportCategoryGroup) {
                EditTransportCategoryGroup transportGroup = (EditTransportCategoryGroup) group;
                View view = createValueElement(group.getInitialLabel(),
                        TransportCategoryFormatter.format(transportGroup.getCategory()));
                if (view != null) {
                    mContentContainer.addView(view);
                }
                handled = true;
            } else if (group.getId() == R.id.new_transport_category_group) {
                ArrayList<DrivingLicenseCategory> categories = DocumentForms.getDrivingLicenseCategories(doc);
                // With no categories the group counts as handled and adds nothing.
                if (categories == null) {
                    handled = true;
                } else {
                    StringBuilder builder = new StringBuilder();
                    boolean hasPrevious = false;
                    // Categories without a code are skipped. Each shown category starts on a new
                    // line, followed by its dates and notes on their own lines. Example: "B", then
                    // "<limitations hint> : <notes>", then "C".
                    for (DrivingLicenseCategory category : categories) {
                        if (category.code != null) {
                            if (hasPrevious) {
                                builder.append(System.getProperty("line.separator"));
                            }
                            // code is used as an index into Code.values(), so it must be a valid
                            // ordinal of that enum.
                            builder.append(DrivingLicenseCategory.Code.values()[category.code.intValue()].toString());
                            if (category.dates != null) {
                                if (category.dates.delivery != null) {
                                    builder.append(System.getProperty("line.separator"));
                                    appendLabeledValue(getString(R.string.new_transport_category_delivery_date_hint)
                                            .toLowerCase(), category.dates.delivery.toString(), builder);
                                }
                                if (category.dates.expiration != null) {
                                    builder.append(System.getProperty("line.separator"));
                                    appendLabeledValue(getString(R.string.new_transport_category_expiration_date_hint)
                                            .toLowerCase(), category.dates.expiration.toString(), builder);
                                }
                            }
                            if (!TextUtils.isEmpty(category.notes)) {
                                builder.append(System.getProperty("line.separator"));
                                appendLabeledValue(getString(R.string.new_transport_category_limitations_hint)
                                        .toLowerCase(), category.notes, builder);
                            }
                            hasPrevious = true;
                        }
                    }
                    View view = createValueElement(null, builder.toString());
                    if (view != null) {
                        mContentContainer.addView(view);
                    }
                    handled = true;
                }
            } else {
                handled = false;
            }

            // Handled groups skip the per-element loop below.
            if (handled) {
                contentType = ContentType.SpecialGroupContent;
            } else {
                int elementsCount = group.getElementsCount();
                for (int i = 0; i < elementsCount; i++) {
                    View view = null;
                    // elements start after the group's first child
                    View child = group.getChildAt(i + 1);
                    SectionList sectionList = sections;
                    child.getId();
                    if (sectionList.sections.size() > 0
                            && sectionList.sections.get(sectionList.sections.size() - 1) instanceof RangeSection) {
                        sectionList.sections.get(sectionList.sections.size() - 1);
                    }

                    if (child instanceof EditDocumentElement) {
                        EditDocumentElement element = (EditDocumentElement) child;
                        int inputType = element.getInputType();
                        // The class and variation bits are masked separately. A phone-class field
                        // linkifies phone numbers; a text-class field with the URI variation
                        // linkifies web URLs.
                        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
                        int inputVariation = inputType & InputType.TYPE_MASK_VARIATION;
                        boolean isPhone = inputClass == InputType.TYPE_CLASS_PHONE;
                        // A field with an empty hint falls back to the group's label.
                        view = createElement(TextUtils.isEmpty(element.getHint()) ? group.getInitialLabel()
                                        : element.getHint().toString(), element.getTextString(), isPhone,
                                inputClass == InputType.TYPE_CLASS_TEXT
                                        && inputVariation == InputType.TYPE_TEXT_VARIATION_URI);
                    } else if (child instanceof ClickablePickItemElement) {
                        ClickablePickItemElement element = (ClickablePickItemElement) child;
                        view = createValueElement(element.getTitle(), element.getValue());
                    } else if (child instanceof EditBankCardColorElement) {
                        EditBankCardColorElement element = (EditBankCardColorElement) child;
                        view = createValueElement(getString(R.string.bank_card_color_hint), element.getColorName());
                    } else if (child instanceof EditCitizenshipElement) {
                        EditCitizenshipElement element = (EditCitizenshipElement) child;
                        view = createValueElement(element.getLabel(), element.getCitizenship());
                    } else if (child instanceof EditDateElement) {
                        EditDateElement element = (EditDateElement) child;
                        view = createValueElement(element.getHint().toString(), element.getDateFormatted());
                    } else if (child instanceof EditPaymentSystemElement) {
                        EditPaymentSystemElement element = (EditPaymentSystemElement) child;
                        view = createValueElement(element.getHint(), element.getPaymentSystem());
                    }

                    // Fields claimed by a section are not added now. Their view is recorded with
                    // the container's current child count as its position and is laid out later by
                    // layoutSections().
                    boolean inSection = sections.hasSectionFor(child.getId());
                    if (view != null && !inSection) {
                        // A divider goes between consecutive elements of the group, never before
                        // its first element, and only when the last child is an element, so a
                        // label is never followed by a divider.
                        if (mContentContainer.getChildCount() > insertionIndex) {
                            ViewGroup container = mContentContainer;
                            if (container.getChildCount() > 0 && org.a.a.b.d_2.a(ELEMENT_TAG,
                                    container.getChildAt(container.getChildCount() - 1).getTag())) {
                                container.addView(createDivider());
                            }
                        }
                        mContentContainer.addView(view);
                    } else if (view != null && inSection) {
                        sections.addViewFor(child.getId(), mContentContainer.getChildCount(), view);
                    }
                }
                contentType = ContentType.NormalItem;
            }

            // Only groups that produced at least one view get a label or a divider.
            if (countItems() > itemsBefore) {
                // An unlabeled group gets a separating divider only when something was shown
                // before it; insertDividerAt() adds one only between two element views.
                if (initialLabel == null && contentShown) {
                    if (insertDividerAt(mContentContainer, insertionIndex)) {
                        sections.adjustPositions(insertionIndex);
                    }
                } else if (initialLabel != null) {
                    ViewGroup container = mContentContainer;
                    TextView label = (TextView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.view_document_landscape_group_label, null);
                    label.setText(initialLabel);
                    container.addView(label, insertionIndex);
                    // Inserting the label shifts every later child by one, so a section whose
                    // recorded position is at or after insertionIndex is moved one step forward to
                    // land after the label; positions recorded before it are left as they are.
                    sections.adjustPositions(insertionIndex);
                }
                contentShown = true;
            }
        }

        // Sections are laid out only after all groups, so their positions refer to the finished
        // list of container children.
        sections.layoutSections(mContentContainer);
        mLoadingLayout.setContentShown(true);
    }

    /**
     * Counts the views in the content container plus the views held by the sections.
     *
     * @return number of all the View items in the layout
     */
    final int countItems() {
        // Section views are not in the container yet, so they are added to the count separately.
        int result = mContentContainer.getChildCount();
        for (final Section section : sections.sections) {
            result += section.getViewCount();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the injected view fields once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    final View createDivider() {
        // The dimension is rounded to whole pixels for the layout params.
        int height = Math.round(getResources().getDimension(R.dimen.view_document_landscape_horizontal_delimiter_height));

        View result = new View(getActivity());
        result.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height));
        result.setBackgroundResource(R.color.black_12);

        return result;
    }

    static void appendLabeledValue(final String label, final String value, final StringBuilder dest) {
        // Produces "label : value".
        dest.append(label).append(" : ").append(value);
    }

    private View createValueElement(String label, final String value) {
        return createElement(label, value, false, false);
    }

    /**
     * Creates {@see ViewDocumentUniversallyElement} with parameters passed here.
     * <p>
     * Note that <code>shouldLinkifyWeb</code> and <code>shouldLinkifyPhone</code> WILL overwrite each other,
     * thus <code>shouldLinkifyPhone</code> will be honored (if set to <code>true</code>)
     *
     * @param shouldLinkifyWeb   whether to linkify web url in values
     * @param shouldLinkifyPhone whether to linkify phone number in values
     * @return a fully prepared view, or null if the value is empty
     */
    final View createElement(final String label, final String value, final boolean shouldLinkifyPhone, final boolean shouldLinkifyWeb) {
        View result = null;

        // A null or empty value gives no view, so every caller checks for null.
        if (!TextUtils.isEmpty(value)) {
            int autolinkMask = 0;
            if (shouldLinkifyPhone) {
                autolinkMask = Linkify.PHONE_NUMBERS;
            } else if (shouldLinkifyWeb) {
                autolinkMask = Linkify.WEB_URLS;
            }

            ViewDocumentUniversallyElement element = new ViewDocumentUniversallyElement(getActivity());
            element.setAutoLinkMask(autolinkMask);
            element.setLabel(label);
            element.setValue(value);
            // Padding is off by default; IdGroupSection turns it on between grouped views.
            element.setValueTopPadding(false);
            element.setValueBottomPadding(false);
            // The tag marks element views, so dividers are placed only between elements.
            element.setTag(ELEMENT_TAG);

            result = element;
        }

        return result;
    }

    private boolean insertDividerAt(ViewGroup parent, int childIdx) {
        boolean result = false;

        // A divider is inserted at childIdx only when the child before it is an element and the
        // slot is either at the end or holds another element. Example: with [label, element] and
        // childIdx 1 nothing is added; with [element, element] a divider is added. Returns true so
        // callers can count the extra view.
        if (childIdx > 0 && org.a.a.b.d_2.a(ELEMENT_TAG, parent.getChildAt(childIdx - 1).getTag())) {
            if (parent.getChildCount() <= childIdx || org.a.a.b.d_2.a(ELEMENT_TAG, parent.getChildAt(childIdx).getTag())) {
                parent.addView(createDivider(), childIdx);
                result = true;
            }
        }

        return result;
    }

    /**
     * A section holding the views of fields that are laid out together.
     */

    private abstract static class Section {
        protected ArrayList<View> views;
        protected int position; // starting position for a section, i.e. where it should begin

        private Section() {
            this.views = new ArrayList<>();
            this.position = -1;
        }

        /**
         * Whether or not to include a particular field (by its id) into this section
         *
         * @param id is field id to be checked
         * @return true if field should be added to this section, false otherwise
         */
        abstract boolean matches(final int id);

        /**
         * Adds view for a field to this section
         *
         * @param position is the container position the view would have taken; the first one
         *                 becomes the position of this section
         * @param view     is a view to be added to this section
         */
        final void addView(final int position, final View view) {
            this.views.add(view);

            // only set position if it wasn't previously been set
            if (this.position == -1) {
                this.position = position;
            }
        }

        /**
         * Updates the position of an instance of this section, i.e. if it should be displayed after
         * some other view.
         *
         * @param insertionPoint represents the position of an instance that should be shifted, i.e.
         *                       the one at which the insertion is happening
         */
        final void adjustPosition(final int insertionPoint) {
            // A section sitting at or after the insertion point is shifted.
            if (this.position >= insertionPoint) {
                this.position++;
            }
        }

        /**
         * Returns number of views registered with this Section
         *
         * @return number of views for this section
         */
        final int getViewCount() {
            return views.size();
        }

        /**
         * Layout all the Views in this section
         *
         * @param parent        where to add new items
         * @param totalInserted represents total number of items inserted to parent
         * @return number of views this section inserted into parent
         */
        abstract int layout(final ViewGroup parent, final int totalInserted);
    }

    private final class IdGroupSection extends Section {
        private int ids[];

        IdGroupSection(final int ids[]) {
            super();

            this.ids = ids;
        }

        @Override
        final boolean matches(int id) {
            boolean result = false;
            for (final int anId : ids) {
                if (anId == id) {
                    result = true;
                    break;
                }
            }

            return result;
        }

        @Override
        final int layout(final ViewGroup parent, final int totalInserted) {
            // Views inserted by sections laid out earlier push this one further down. Example:
            // recorded at 3 after 2 earlier insertions, the section goes to 5.
            position += totalInserted;
            int inserted = views.size();

            if (views.size() == 0) {
                inserted = 0;
            } else {
                // Layout the items from here
                for (int i = 0, pos = position; i < views.size(); i++, pos++) {
                    parent.addView(views.get(i), pos);
                }

                // With two or more views, the first gets bottom padding, the last top padding, and
                // those in between get both. Every view must be a ViewDocumentUniversallyElement.
                if (views.size() > 1) {
                    ((ViewDocumentUniversallyElement) views.get(0)).setValueBottomPadding(true);
                    ((ViewDocumentUniversallyElement) views.get(views.size() - 1)).setValueTopPadding(true);
                }
                if (views.size() > 2) {
                    for (int i = 1; i <= views.size() - 2; i++) {
                        ViewDocumentUniversallyElement element = (ViewDocumentUniversallyElement) views.get(i);
                        element.setValueTopPadding(true);
                        element.setValueBottomPadding(true);
                    }
                }

                // note that dividers shall be inserted only when necessary
                if (insertDividerAt(parent, position)) {
                    inserted += 1;
                }
                // The trailing divider position includes the leading divider, if one was added.
                if (insertDividerAt(parent, position + inserted)) {
                    inserted += 1;
                }
            }

            return inserted;
        }
    }

    private final class RangeSection extends Section {
        private EventTracker.RangeSpec range;

        private int consumed;

        RangeSection(final EventTracker.RangeSpec range) {
            super();

            this.range = range;
        }

        @Override
        final boolean matches(int id) {
            return id == range.secondFieldId || id == range.firstFieldId;
        }

        @Override
        final int layout(final ViewGroup parent, final int totalInserted) {
            int inserted = 0;

            position += totalInserted;

            if (views.size() != 0) {
                View layoutItem;

                // Full width puts both range fields side by side in one horizontal row, tagged as
                // an element so dividers treat it like one.
                if (layoutMode == LayoutMode.FullWidth) {
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layout.setTag(ELEMENT_TAG);
                    for (final View view : views) {
                        layout.addView(view);
                    }

                    layoutItem = layout;
                    consumed = 1;
                } else {
                    if (views.size() == 1) {
                        layoutItem = views.get(0);
                        consumed = 1;
                    } else {
                        // Card mode merges the fields into the first view. Example: labels "A" and
                        // "B" with values "1" and "2" become label "A, B" and value "1 2".
                        final StringBuilder title = new StringBuilder();
                        final StringBuilder description = new StringBuilder();
                        for (int i = 0; i < views.size(); i++) {
                            if (i != 0) {
                                title.append(", ");
                                description.append(" ");
                            }

                            ViewDocumentUniversallyElement v = (ViewDocumentUniversallyElement) views.get(i);
                            title.append(v.getLabel());
                            description.append(v.getValue());
                        }

                        final ViewDocumentUniversallyElement v = (ViewDocumentUniversallyElement) views.get(0);
                        v.setLabel(title.toString());
                        v.setValue(description.toString());

                        layoutItem = v;
                        consumed = 1;
                    }
                }

                // Exactly one item is added in either mode; consumed then also counts any dividers
                // inserted.
                parent.addView(layoutItem, position);

                if (insertDividerAt(parent, position)) {
                    ++consumed;
                }
                if (insertDividerAt(parent, position + consumed)) {
                    ++consumed;
                }

                inserted = consumed;
            }

            return inserted;
        }
    }

    /**
     * A container class for sections.
     * Tracks existing sections and respectively handles view insertion and their subsequent
     * order/layout updating.
     */
    private final class SectionList {
        ArrayList<Section> sections;
        /**
         * Orders sections by ascending position. Sections with no views keep -1, sort first and
         * insert nothing.
         */
        private final Comparator<Section> positionComparator = new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                final Comparator<Integer> cmp = new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return a.compareTo(b);
                    }
                };
                return cmp.compare(a.position, b.position);
            }
        };

        SectionList(final EventTracker.SectionSpec specifications) {
            ArrayList<int[]> idSets = specifications.getIdGroups();

            sections = new ArrayList<>();

            for (final int[] ids : idSets) {
                sections.add(new IdGroupSection(ids));
            }

            if (specifications.getRange() != null) {
                sections.add(new RangeSection(specifications.getRange()));
            }
        }

        /**
         * Updates the position of an instance of this section, i.e. if it should be displayed after
         * some other view.
         *
         * @param insertionPoint represents the position of an instance that should be shifted, i.e.
         *                       the one at which the insertion is happening
         */
        final void adjustPositions(final int insertionPoint) {
            for (Section s : sections) {
                s.adjustPosition(insertionPoint);
            }
        }

        /**
         * Returns true if <b>at least one</b> section is interested in given id
         */
        final boolean hasSectionFor(final int id) {
            for (Section section : sections) {
                if (section.matches(id)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Adds view to every section interested in the given field <b>id</b>, at specified
         * <b>position</b>.
         */
        final void addViewFor(final int id, final int position, final View view) {
            for (Section section : sections) {
                if (section.matches(id)) {
                    section.addView(position, view);
                }
            }
        }

        /**
         * Orders sections by position, then layout view items in them.
         *
         * @param parent where to add new items.
         *               Views already added to it stay; each section's position is shifted by the
         *               number of views inserted by the sections laid out before it.
         */
        final void layoutSections(final ViewGroup parent) {
            // Sorting first means each section's shift covers only views inserted before it.
            // Collections.sort is stable, so sections with equal positions keep their order.
            Collections.sort(sections, positionComparator);

            int insertedItems = 0;

            for (Section section : sections) {
                insertedItems += section.layout(parent, insertedItems);
            }
        }
    }
}
