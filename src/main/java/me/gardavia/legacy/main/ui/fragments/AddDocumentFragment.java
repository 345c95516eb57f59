/*
 * Lists the document types available for the country chosen in the host activity as a grid of
 * cards, and starts the add flow that matches a tapped document's class. onAttach injects
 * dependencies and builds a CardFactory from the same AppComponent. onViewCreated sets up the
 * grid, the adapter and its click listener, then subscribes to the host's country stream.
 * loadDocuments remembers the country, asks CountryResolver for its documents and swaps them into
 * the adapter, and onResume repeats this for the last country. The nested Adapter turns each
 * Document into card bindings, and its ViewHolder rows report taps back through
 * OnDocumentClickListener.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.gardavia.R;
import me.gardavia.legacy.main.App;
import me.gardavia.legacy.main.bindings.DocumentBindings;
import me.gardavia.legacy.main.country.Country2;
import me.gardavia.legacy.main.data.Document;
import me.gardavia.legacy.main.data.RuDrivingLicense;
import me.gardavia.legacy.main.data.RuDrivingLicenseNew;
import me.gardavia.legacy.main.data.RuForeignPassport;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewCard;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyNewPaper;
import me.gardavia.legacy.main.data.RuMedicalInsurancePolicyOld;
import me.gardavia.legacy.main.data.kz.KzID;
import me.gardavia.legacy.main.data.kz.KzPassport;
import me.gardavia.legacy.main.data.ru.RuDrivingLicenseOld;
import me.gardavia.legacy.main.di.AppComponent;
import me.gardavia.legacy.main.di.ComponentProvider;
import me.gardavia.legacy.main.ui.adapters.DocumentListAdapter;
import me.gardavia.legacy.main.ui.controls.CountrySpinner;
import me.gardavia.legacy.main.ui.controls.LoadingLayout;
import me.gardavia.legacy.main.ui.factories.CardDecoration;
import me.gardavia.legacy.main.ui.factories.CardFactory;
import me.gardavia.legacy.main.ui.flows.add.DocumentSelectAction;
import me.gardavia.legacy.main.ui.flows.add.InsuranceCard;
import me.gardavia.legacy.main.ui.flows.add.LicenseCard;
import me.gardavia.legacy.main.ui.fragments.base.BaseFragment;
import me.gardavia.legacy.main.ui.presenters.DocumentListPresenter;
import me.gardavia.legacy.main.util.documents.CountryResolver;

public class AddDocumentFragment extends BaseFragment {

    private Adapter adapter;
    private CardFactory cardFactory;
    private DocumentListPresenter presenter;
    /**
     * The last country applied by loadDocuments. It is null until the host emits one, and in that
     * case onResume skips reloading.
     */
    private Country2 country;

    @Inject CountryResolver countryResolver;
    @Inject com.h.a.v picasso;

    @InjectView(R.id.loading_layout) LoadingLayout mLoadingLayout;
    @InjectView(R.id.list) RecyclerView mList;

    public static AddDocumentFragment newInstance() {
        return new AddDocumentFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppComponent component = (AppComponent) ((ComponentProvider) activity).getComponent();
        component.inject(this);
        // CardFactory is built from the same component, and the click listener later reads that
        // component to start the add flows.
        cardFactory = new CardFactory(component);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_document, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading state stays visible until the first loadDocuments call reveals the list.
        mLoadingLayout.setContentShown(false);

        int numColumns = getResources().getInteger(R.integer.num_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numColumns);
        adapter = new Adapter(getActivity());
        adapter.listener = (document) -> {
            // Classes are compared with ==, so only exact classes match. The three medical
            // insurance policies go to InsuranceCard and the three driving licence classes go to
            // LicenseCard. KzPassport, RuForeignPassport, KzID, any subclass and any other
            // document go to DocumentSelectAction. Each flow gets the component and the document
            // type and is then started.
            CardFactory factory = cardFactory;
            // Pick the add flow matching the document class
            (document.getClass() == RuMedicalInsurancePolicyNewPaper.class
                    ? new InsuranceCard(factory.component, document.getType())
                    : document.getClass() == KzPassport.class
                    ? new DocumentSelectAction(factory.component, document.getType())
                    : document.getClass() == RuMedicalInsurancePolicyOld.class
                    ? new InsuranceCard(factory.component, document.getType())
                    : document.getClass() == RuDrivingLicenseOld.class
                    ? new LicenseCard(factory.component, document.getType())
                    : document.getClass() == RuMedicalInsurancePolicyNewCard.class
                    ? new InsuranceCard(factory.component, document.getType())
                    : document.getClass() == RuForeignPassport.class
                    ? new DocumentSelectAction(factory.component, document.getType())
                    : document.getClass() == RuDrivingLicense.class
                    ? new LicenseCard(factory.component, document.getType())
                    : document.getClass() == RuDrivingLicenseNew.class
                    ? new LicenseCard(factory.component, document.getType())
                    : document.getClass() == KzID.class
                    ? new DocumentSelectAction(factory.component, document.getType())
                    : new DocumentSelectAction(factory.component, document.getType())).start();
        };

        // Every position spans one column, so each card fills a single cell; with num_columns of
        // 2, the cards lay out two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        presenter = new DocumentListPresenter(picasso, mList, getActivity());
        // The host activity must implement CountrySpinner.CountrySelectHost. Each country it emits
        // rebuilds the list, and the subscription is handed to addSubscription.
        addSubscription(((CountrySpinner.CountrySelectHost) getActivity()).observeCountry()
            .subscribe(selected -> loadDocuments(selected)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading the remembered country refreshes the cards when the screen comes back. Before
        // any country has been selected there is nothing to reload.
        if (country != null) {
            loadDocuments(country);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        presenter = null;
    }

    private void loadDocuments(Country2 country) {

        this.country = country;
        // The resolver picks the document source for the country. The whole list is then replaced
        // and the adapter is notified in full.
        List<Document> items = countryResolver.forCountry(country).getDocuments(getActivity());
        adapter.documents = items;
        adapter.notifyDataSetChanged();
        mLoadingLayout.setContentShown(true);
    }

    /**
     * The adapter is static, so it holds no fragment reference. It takes its own dependencies from
     * the App component and turns each Document into a card through CardDecoration bindings.
     */
    public static final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Inject com.h.a.v picasso;

        /**
         * Starts empty, so getItemCount returns 0 before the first load.
         */
        List<Document> documents = Collections.emptyList();
        /**
         * This is read each time a ViewHolder is created, so it has to be set before the first row
         * is made. onViewCreated assigns it right after construction and before setAdapter.
         */
        OnDocumentClickListener listener;

        private DocumentListAdapter.BindingFactory bindingMapper;

        public Adapter(Context context) {
            App.getInstance().component.inject(this);
            bindingMapper = new CardDecoration(context, picasso);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_document_add_card, parent, false);
            return new ViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder vh = (ViewHolder) holder;
            // Storing the bound document on the holder lets a later tap report the card's current
            // document, even after the holder is recycled for another position.
            DocumentBindings bindings = bindingMapper.createBindings(documents.get(position));
            vh.document = bindings.document;
            Uri uri = bindings.getImageUri();
            com.h.a.z creator = vh.picasso.a(uri);
            creator.a(vh.progressDrawable);
            creator.a(vh.mThumbnailImage, null);
            // The card colour comes from the bindings. The cast requires the root of the row
            // layout to be a CardView.
            vh.mTitle.setText(bindings.document.name);
            ((CardView) vh.itemView).setCardBackgroundColor(bindings.getBackgroundColor());
        }

        @Override
        public int getItemCount() {
            return documents.size();
        }

        /**
         * Each row injects its own dependencies, binds its title and thumbnail, and treats a tap
         * anywhere on the row as selecting its document.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

            @Inject com.h.a.v picasso;
            @InjectView(R.id.title) TextView mTitle;
            @InjectView(R.id.thumbnail_image) ImageView mThumbnailImage;

            Document document;
            Drawable progressDrawable;
            OnDocumentClickListener listener;

            public ViewHolder(View itemView, OnDocumentClickListener listener) {
                super(itemView);
                this.listener = listener;

                App.getInstance().component.inject(this);
                ButterKnife.inject(this, itemView);
                itemView.setOnClickListener(this);

                Context context = itemView.getContext();
                // Reads the platform's indeterminate progress drawable from the DeviceDefault
                // progress bar style, and recycles the array right after reading it.
                TypedArray array = context.obtainStyledAttributes(android.R.style.Widget_DeviceDefault_ProgressBar, new int[] {
                        android.R.attr.indeterminateDrawable
                });

                progressDrawable = array.getDrawable(0);
                array.recycle();

                // Tint the progress placeholder with the accent color
                if (progressDrawable != null) {
                    int progressColor = itemView.getResources().getColor(R.color.accent_500);
                    progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void onClick(View v) {
                // document is null until the first bind, and listener is null if none was set when
                // the holder was made; in either case the tap is ignored.
                if (document != null && listener != null) {
                    listener.onDocumentSelected(document);
                }
            }
        }

        /**
         * Callback the fragment uses to start the add flow for the tapped document.
         */
        public interface OnDocumentClickListener {
            void onDocumentSelected(Document document);
        }
    }

}
