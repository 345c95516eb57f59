/*
 * Holds a list of picked images as a form field value, showing them in a horizontal short list and
 * an expandable grid, and adding images from the gallery or the camera. Picking goes from pickFile
 * to chooseFileFromGallery or chooseFileFromCamera. Each of these either starts an activity or
 * requests a permission, and a grant re-enters the same method through onRequestPermissionsResult.
 * Results arrive in onActivityResult and reach addImage, either directly or after CopyFileTask
 * copies a gallery image. The images list object is handed to both adapters and refilled in place
 * by onNewValue, while additions and removals go through the full-view adapter. The item limits,
 * captureUri, the list and imageChanged are written to and read from a Parcel in one fixed order.
 */
package ru.tinkoff.core.smartfields.fields;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log.Logger;

import me.gardavia.R;
import ru.tinkoff.core.smartfields.SmartField;
import ru.tinkoff.core.smartfields.image.ImageDiffCallback;
import ru.tinkoff.core.smartfields.image.ImageGridItemDecoration;
import ru.tinkoff.core.smartfields.image.ImageInfoFullViewAdapter;
import ru.tinkoff.core.smartfields.image.ImageInfoShortViewAdapter;
import ru.tinkoff.core.smartfields.image.ImageLoader;
import ru.tinkoff.core.smartfields.image.ImageSaver;
import ru.tinkoff.core.smartfields.image.ImageSmartFieldStyler;
import ru.tinkoff.core.smartfields.image.RecyclerViewTouchListener;
import ru.tinkoff.core.smartfields.image.StylerFullViewAdapter;
import ru.tinkoff.core.smartfields.image.StylerShortViewAdapter;
import ru.tinkoff.core.smartfields.model.ImageInfo;
import ru.tinkoff.core.smartfields.model.ValidationResult;

public class ImageSmartField extends SmartField<List<ImageInfo>> {

    private final static String TAG = "ImageSmartField";
    /** request code за свежим снимком*/
    private static final int IMAGE_CAPTURE_REQUEST_CODE = 2;
    /**
     * Request code for the gallery picker, also used as the permission request code when storage
     * access is missing.
     */
    private static final int PICK_FROM_GALLERY_REQUEST_CODE = 1;
    /**
     * Default for both limits: the setters fall back to it for zero or negative input, and min and
     * max both equal to it means single mode.
     */
    private static final int DEFAULT_ITEMS_COUNT = 1;

    /** отображать фотографии только выбранные, пустые слоты не нужны*/
    private boolean showOnlySelectedOnShortView;
    /** добавлять ли в UI пустые слоты (иконки для добавления фото/замены) */
    private boolean showEmptySlots;
    private static final String EMPTY_HINT = "";
    /** минимально и максимально возможное количество элементов*/
    private int minItems = DEFAULT_ITEMS_COUNT;
    private int maxItems = DEFAULT_ITEMS_COUNT;
    /** при пустом списке фотографий показывается базовый короткий вид*/
    private boolean showBaseShortViewIfEmpty = true;
    private String workerService;
    /** стиль ImageSmartField для отображения в коротком и длинном списке*/
    private ImageSmartFieldStyler smartFieldStyler;
    /** список добавленных картинок*/
    private ArrayList<ImageInfo> images = new ArrayList<>();
    /**
     * Target URI handed to the camera app; kept in a field and parcelled because the camera result
     * is read from here, not from the returned Intent.
     */
    private Uri captureUri;
    /** булевый флаг для индикации изменения изображения*/
    private boolean imageChanged;
    private String uploadParams;

    /**
     * Text shown in the full view while no image is filled; when empty, the counter or empty text
     * is shown instead.
     */
    private String hint;
    /**
     * When true, the full-view hint shows the filled count out of maxItems.
     */
    private boolean showCounter;

    /** максимум 3 в ряд*/
    private static final int MULTIPLE_MODE_COLUMN_COUNT = 3;
    private static final int SINGLE_MODE_COLUMN_COUNT = 1;
    /** список, отображаемый в коротком виде*/
    private RecyclerView horizontalList;
    private ProgressBar progressBar;

    /** длинный список отображаемый в полной версии ImageSmartField*/
    private RecyclerView expandedList;
    private StylerFullViewAdapter adapter;
    /**
     * Shared by all instances and used only to build camera file names; T and Z are literal text
     * in the pattern.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", new Locale("ru"));

    /**
     * Set in initFullViewTitles and must exist before updateFullViewHint writes to it.
     */
    private TextView hintView;
    /** слушатель нажатий на элементы списка фотографий ImageInfo*/
    private StylerFullViewAdapter.ClickListener clickListener = new StylerFullViewAdapter.ClickListener() {
        @Override
        public void onAddClick(int position) {
            pickImage(position);
        }

        @Override
        public void onDeleteClick(int position, ImageInfo imageInfo) {
            removeImage(position, imageInfo);
        }

        @Override
        public void onImageClick(int position, ImageInfo imageInfo) {
            showImage(position, imageInfo);
        }
    };

    /**
     * Empty in this class; reached when an image in the full view is tapped.
     */
    protected void showImage(int position, ImageInfo imageInfo) {

    }

    @Override
    protected void writeValueToParcel(@NonNull Parcel parcel) {
        parcel.writeInt(minItems);
        parcel.writeInt(maxItems);
        parcel.writeString(uploadParams);
        parcel.writeInt(showCounter ? 1 : 0);
        parcel.writeString(hint);
        parcel.writeInt(showEmptySlots ? 1 : 0);
        parcel.writeString(workerService);
        parcel.writeParcelable(captureUri, 0);
        parcel.writeTypedList(images);
        parcel.writeInt(imageChanged ? 1 : 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<ImageInfo> readValueFromParcel(@NonNull Parcel parcel) {
        minItems = parcel.readInt();
        maxItems = parcel.readInt();
        uploadParams = parcel.readString();
        showCounter = parcel.readInt() == 1;
        hint = parcel.readString();
        showEmptySlots = parcel.readInt() == 1;
        workerService = parcel.readString();
        captureUri = parcel.readParcelable(Uri.class.getClassLoader());
        ArrayList<ImageInfo> images = new ArrayList<>();
        parcel.readTypedList(images, ImageInfo.CREATOR);
        imageChanged = parcel.readInt() == 1;
        return images;
    }

    @Override
    protected boolean shouldRecreateShortView(List<ImageInfo> newValue) {
        boolean nullOrEmpty = newValue == null || newValue.isEmpty();
        boolean complexCase = !images.isEmpty() && nullOrEmpty;
        if (complexCase) {
            return true;
        }
        return images.isEmpty() && !nullOrEmpty;
    }

    @Override
    protected void onNewValue(List<ImageInfo> newValue) {
        boolean nullOrEmpty = newValue == null || newValue.isEmpty();
        boolean complexCase = images.isEmpty() && nullOrEmpty;
        // Both old and new lists are empty, so there is nothing to update.
        if (complexCase) {
            return;
        }
        // Copied before images is cleared so the diff can compare before and after; a null
        // newValue becomes an empty list.
        List<ImageInfo> oldList = new ArrayList<>(images);
        List<ImageInfo> newList = newValue == null ? new ArrayList<ImageInfo>() : new ArrayList<>(newValue);
        // Refilled in place so the list object given to the adapters stays in use.
        images.clear();
        images.addAll(newList);
        // The short list exists only after onCreateShortView found it in the inflated layout.
        if (horizontalList != null) {
            updateShortAdapter(newList, oldList, horizontalList.getAdapter());
        }
    }


    @Override
    public List<ImageInfo> stringToValueInstance(String photo) {
        return images;
    }

    @Override
    public List<ImageInfo> getValue() {
        // Returns the live list itself, so callers see later changes.
        return images;
    }

    @Override
    protected ValidationResult onValidate() {
        boolean countPassed = images.size() >= minItems;
        if (!countPassed) {
            return ValidationResult.invalid();
        }
        return ValidationResult.valid();
    }

    /**
     * True once any add or remove went through onImageCountChanged; in this class it only returns
     * to false by reading a parcel.
     */
    public boolean isPhotoChanged() {
        return imageChanged;
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("Image count = %s", images.size());
    }

    @Override
    public ValidationResult obtainValidationResult(boolean visible) {
        ValidationResult validationResult = super.obtainValidationResult(visible);
        showShortViewErrorIfAny(validationResult);
        return validationResult;
    }

    @Override
    public Object getParameterValue() {
        return images;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions.length > 0) {
            if (Manifest.permission.CAMERA.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseFileFromCamera();
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                chooseFileFromGallery();
            }
        }
    }

    @Override
    protected View onCreateFullView(Context context, ViewParent parser) {
        onBeforeViewCreated();
        View expandedView = LayoutInflater.from(context)
                .inflate(R.layout.core_smart_field_image_full_view, (ViewGroup) parser, false);
        smartFieldStyler = new ImageSmartFieldStyler(context);
        initRecyclerView(context, expandedView);
        initFullViewTitles(context, expandedView);
        initProgressBar(expandedView);
        return expandedView;
    }

    protected void initProgressBar(View expandedView) {
        progressBar = (ProgressBar) expandedView.findViewById(R.id.smart_field_progress);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
    }

    protected void initFullViewTitles(Context context, View expandedView) {
        TextView titleView = (TextView) expandedView.findViewById(R.id.title);
        titleView.setText(getExpandedTitle());
        hintView = (TextView) expandedView.findViewById(R.id.sub_title);
        updateFullViewHint(context, expandedView);
    }

    protected void initShortViewTitles(Context context, View shortView) {
        /** Hook */
    }

    /**
     * Single mode gives one column and otherwise three, and the item decoration gets the same span
     * count. This is the only place the full adapter is created, so addImage and removeImage need
     * the full view to be built first.
     */
    private void initRecyclerView(Context context, View expandedView) {
        expandedList = (RecyclerView) expandedView.findViewById(R.id.rv_list);
        int spanCount = isSingleMode() ?  SINGLE_MODE_COLUMN_COUNT : MULTIPLE_MODE_COLUMN_COUNT;
        RecyclerView.LayoutManager fullViewLayoutManager = createFullViewLayoutManager(context, expandedView, spanCount);
        expandedList.setLayoutManager(fullViewLayoutManager);
        int spacingPixelSize = getForm().getContext().getResources().getDimensionPixelSize(R.dimen.core_smart_field_image_grid_inner_margin);
        expandedList.addItemDecoration(new ImageGridItemDecoration(spanCount, spacingPixelSize, true));
        adapter = getFullAdapter(images);
        adapter.setImageSmartFieldStyler(smartFieldStyler);
        adapter.setClickListener(clickListener);
        expandedList.setAdapter(adapter);
    }

    protected @NonNull StylerFullViewAdapter getFullAdapter(List<ImageInfo> images) {
        return new ImageInfoFullViewAdapter(this, images);
    }

    protected RecyclerView.LayoutManager createFullViewLayoutManager(Context context, View expandedView, int spanCount1) {
        return new  GridLayoutManager(context, spanCount1);
    }

    /**
     * Passed to the gallery picker as EXTRA_MIME_TYPES on KitKat and later.
     */
    protected String[] getAcceptedMimeTypes() {
        return new String[] {MimeTypes.JPEG, MimeTypes.PNG};
    }

    protected boolean isSingleMode() {
        // Example: min 1 and max 3 is not single mode, so the grid uses three columns.
        return minItems == DEFAULT_ITEMS_COUNT && maxItems == DEFAULT_ITEMS_COUNT;
    }

    /**
     * Показать короткий вид со списком фотографий, прокручиваемым по горизонтали
     */
    @Override
    protected View onCreateShortView(Context context, ViewParent parent) {
        // The base class inflates the layout. horizontalList is null when that layout has no
        // rv_horizontal_list view, and every later use checks for that.
        View shortView = super.onCreateShortView(context, parent);
        smartFieldStyler = new ImageSmartFieldStyler(context);
        smartFieldStyler.styleShortView(shortView);
        horizontalList = (RecyclerView) shortView.findViewById(R.id.rv_horizontal_list);
        if (horizontalList != null) {
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            horizontalList.setLayoutManager(layoutManager);
            int spacingPixelSize = getForm().getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.core_short_padding_vertical);
            // Integer.MAX_VALUE is a span count no item position reaches, as all items sit in one
            // horizontal row.
            horizontalList.addItemDecoration(new ImageGridItemDecoration(Integer.MAX_VALUE, spacingPixelSize, false));
            horizontalList.setAdapter(getShortAdapter(images));
            horizontalList.setOnTouchListener(new RecyclerViewTouchListener(shortView));
        }
        initShortViewTitles(context, shortView);
        return shortView;
    }

    /** получить короткий адаптер по списку изображений*/
    protected @NonNull StylerShortViewAdapter getShortAdapter(List<ImageInfo> images) {
        return new ImageInfoShortViewAdapter(this, images);
    }

    @Override
    protected int getShortViewLayoutResource() {
        // Empty layout only when the flag is set and there are no images; shouldRecreateShortView
        // follows the same empty/non-empty switch.
        return  showBaseShortViewIfEmpty && images.isEmpty()
                ? R.layout.core_smart_field_short_empty
                : R.layout.core_smart_field_image_short_view;
    }

    @Override
    protected void onDisplayShortValue(boolean expanded) {
        // The error flag is raised only while expanded and failing validation. The cast relies on
        // the adapter set from getShortAdapter in onCreateShortView.
        super.onDisplayShortValue(expanded);
        if (horizontalList != null) {
            StylerShortViewAdapter shortAdapter = (StylerShortViewAdapter) horizontalList.getAdapter();
            shortAdapter.setFlagError(expanded && !validate());
        }
    }

    protected void updateShortAdapter(List<ImageInfo> newList, List<ImageInfo> oldList, RecyclerView.Adapter<?> adapter) {
        // Computes the changes from oldList to newList, passing maxItems and showEmptySlots to the
        // callback. It applies them as item notifications instead of a full refresh.
        DiffUtil.DiffResult shortDiff = DiffUtil.calculateDiff(new ImageDiffCallback(oldList, newList, maxItems, showEmptySlots));
        shortDiff.dispatchUpdatesTo(adapter);
    }

    protected void pickImage(int position) {
        // Position is not used; every add slot opens the same picker.
        pickFile();
    }

    /**
     * Окошко для выбора фотографии из галереи или камеры при наличии и положительной проверки CaptureUriProvider
     */
    public void pickFile() {
        // Without a capture URI provider the camera path cannot get a target, so the gallery opens
        // straight away.
        if (getForm().getFieldSupplements().getCaptureUriProvider() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getForm().getContext());
            builder.setTitle(R.string.core_add_photo_pick_dialog_title);
            builder.setItems(R.array.core_choice_image_source, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Indices follow the order of the core_choice_image_source array: 0 is the
                    // gallery and 1 is the camera.
                    switch (which) {
                        case 0:{
                            chooseFileFromGallery();
                            break;
                        }
                        case 1:{
                            chooseFileFromCamera();
                            break;
                        }
                    }
                }
            });
            builder.setCancelable(true);
            builder.show();
        } else {
            chooseFileFromGallery();
        }
    }

    /** Выбрать изображение из галереи - читаем и пишем*/
    protected void chooseFileFromGallery() {
        // If the permission is missing, it is requested with the gallery request code; a grant
        // comes back through onRequestPermissionsResult into this method again.
        if (getManager().isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getManager().startActivityForResult(createPickImageFromGalleryIntent(), PICK_FROM_GALLERY_REQUEST_CODE);
        } else {
            getManager().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_FROM_GALLERY_REQUEST_CODE);
        }
    }

    protected void chooseFileFromCamera() {
        if (getManager().isPermissionGranted(Manifest.permission.CAMERA)) {
            // The provider turns the generated file name into a URI; a null URI stops the flow
            // silently.
            String filename = createFilename();
            captureUri = getForm().getFieldSupplements().getCaptureUriProvider().getCaptureUri(filename);
            if (captureUri == null) {
                return;
            }
            Intent captureIntent = IntentUtils.imageCapture(captureUri);
            // Below Lollipop, read and write access to the URI is granted to each activity that
            // can take the capture intent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                IntentUtils.grantUriPermissions(getForm().getContext(), captureIntent, captureUri);
            }
            // If no camera app resolves the intent, nothing is started and no message is shown.
            if (IntentUtils.isActivityAvailable(getForm().getContext(), captureIntent)) {
                getManager().startActivityForResult(captureIntent, IMAGE_CAPTURE_REQUEST_CODE);
            }
        } else {
            getManager().requestPermissions(new String[] {Manifest.permission.CAMERA}, IMAGE_CAPTURE_REQUEST_CODE);
        }
    }

    protected Intent createPickImageFromGalleryIntent() {
        // Wraps the picker intent in a system chooser titled with core_select_picture.
        return Intent.createChooser(IntentUtils.createPickImageFromGallery(getAcceptedMimeTypes()),
                getForm().getContext().getString(R.string.core_select_picture));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IMAGE_CAPTURE_REQUEST_CODE:
                // The returned Intent is not read; the image is the one written to captureUri.
                addImageFromCamera();
                break;
            case PICK_FROM_GALLERY_REQUEST_CODE:
                addImageFromGallery(data);
                break;
            default:
                break;
        }
    }


    /** добавить фотографию из камеры */
    private void addImageFromCamera() {
        addImage(new ImageInfo(captureUri));
    }

    /** добавить фотографию из галереи, предварительно скопировав её через ImageSaver, если он задан */
    private void addImageFromGallery(Intent data) {
        ImageInfo original = new ImageInfo(data.getData());
        ImageSaver imageSaver = getForm().getFieldSupplements().getImageSaver();
        if (imageSaver == null) {
            addImage(original);
        }
        else {
            // With a saver, the copy runs on a background thread and the image is added later in
            // onPostExecute; without one, it is added at once.
            new CopyFileTask(this, original, imageSaver).execute();
        }
    }

    /** добавление фотографии в пул ранее отображенных*/
    protected void addImage(ImageInfo imageInfo) {
        // Goes through the full-view adapter, which must already exist from onCreateFullView.
        adapter.addImageInfo(imageInfo);
        onImageCountChanged();
    }

    protected void removeImage(int position, ImageInfo imageInfo) {
        adapter.removeImageInfo(imageInfo);
        onImageCountChanged();
    }

    protected void removeAllImages() {
        this.adapter.removeAllImageInfo();
        onImageCountChanged();
    }

    public void onImageCountChanged() {
        // Marks the value as changed and refreshes the hint so the counter shows the new count.
        imageChanged = true;
        updateFullViewHint(getForm().getContext(), getView());
    }

    protected void updateFullViewHint(Context context, View expandedView) {
        // With no filled item, a non-empty hint wins; otherwise the counter is shown, or empty
        // text when the counter is off.
        int filledItemCount = adapter.getFilledItemCount();
        if (filledItemCount == 0) {
            if (!TextUtils.isEmpty(hint)) {
                hintView.setText(hint);
            } else {
                checkAndShowCounter(context);
            }
        } else {
            checkAndShowCounter(context);
        }
    }

    private void checkAndShowCounter(Context context) {
        // Example: showCounter true, 2 filled and maxItems 5 formats core_smart_field_out_of with
        // 2 and 5.
        String value = showCounter ? context.getString(R.string.core_smart_field_out_of, adapter.getFilledItemCount(), maxItems) : EMPTY_HINT;
        hintView.setText(value);
    }

    /**
     * Ошибка на короткое отображение, как одно целое поле по умолчанию
     */
    protected void showShortViewErrorIfAny(ValidationResult validationResult) {
        // Writes only when the field is invalid and has a non-empty message; the clickable view
        // must contain a title TextView.
        View view = onGetClickableView();
        if (view != null && !validationResult.isFieldValid() && !TextUtils.isEmpty(validationResult.getErrorMessage())) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(validationResult.getErrorMessage());
        }
    }

    /** имя файла по текущим дате и времени */
    private String createFilename() {
        // IMG_ plus the current time in dateFormat's pattern plus .jpg; two captures within the
        // same second get the same name.
        return String.format("IMG_%s.jpg", dateFormat.format(new Date()));
    }

    public void setMinItems(int minItems) {
        // Zero or negative input falls back to 1, so setMinItems(-3) stores 1; the value is not
        // checked against maxItems.
        this.minItems = minItems <= 0 ? DEFAULT_ITEMS_COUNT : minItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems <= 0 ? DEFAULT_ITEMS_COUNT : maxItems;
    }

    public ImageSmartFieldStyler getSmartFieldStyler() {
        return smartFieldStyler;
    }

    public void setShowBaseShortViewIfEmpty(boolean showBaseShortViewIfEmpty) {
        this.showBaseShortViewIfEmpty = showBaseShortViewIfEmpty;
    }

    public String getWorkerService() {
        return workerService;
    }

    public void setWorkerService(String workerService) {
        this.workerService = workerService;
    }

    public void setShowOnlySelectedOnShortView(boolean showOnlySelectedOnShortView) {
        this.showOnlySelectedOnShortView = showOnlySelectedOnShortView;
    }

    public boolean isShowOnlySelectedOnShortView() {
        return showOnlySelectedOnShortView;
    }

    public int getMinItems() {
        return minItems;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public boolean isShowBaseShortViewIfEmpty() {
        return showBaseShortViewIfEmpty;
    }

    public ImageLoader getImageLoader() {
        return getForm().getFieldSupplements().getImageLoader();
    }

    @Override
    public String prepareStringValue() {
        // Image count as text; for example, three images give "3".
        return Integer.toString(images.size());
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isShowCounter() {
        return showCounter;
    }

    public void setShowCounter(Boolean showCounter) {
        // A null Boolean is stored as false, and setShowEmptySlots does the same.
        this.showCounter = showCounter != null ? showCounter : false;
    }

    public boolean isShowEmptySlots() {
        return showEmptySlots;
    }

    public void setShowEmptySlots(Boolean showEmptySlots) {
        this.showEmptySlots = showEmptySlots != null ? showEmptySlots : false;
    }

    public String getUploadParams() {
        return uploadParams;
    }

    public void setUploadParams(String uploadParams) {
        this.uploadParams = uploadParams;
    }

    private static class MimeTypes {

        public static final String JPEG = "image/jpeg";
        public static final String PNG = "image/png";

    }

    private static class IntentUtils {

        @TargetApi(19)
        static Intent createPickImageFromGallery(String... mimeTypes) {
            Intent intent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (mimeTypes.length > 0) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }
            }
            intent.setType("image/*");
            return intent;
        }

        static void grantUriPermissions(Context context, Intent intent, Uri captureUri) {
            // Finds the activities that handle the intent as default and grants each of their
            // packages read and write access to the URI.
            List<ResolveInfo> resInfoList =
                    context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                context.grantUriPermission(resolveInfo.activityInfo.packageName, captureUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        static Intent imageCapture(Uri uri) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT tells the camera app to write the full image to this URI.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            return captureIntent;
        }

        static boolean isActivityAvailable(Context context, Intent intent) {
            // Null when no installed activity resolves the intent.
            return intent.resolveActivity(context.getPackageManager()) != null;
        }

    }

    /** Асинхронное копирование выбранного изображения через ImageSaver*/
    private static class CopyFileTask extends AsyncTask<Void, Void, ImageInfo> {
        /**
         * A weak reference keeps the running task from holding the field alive.
         */
        private final WeakReference<ImageSmartField> imageSmartFieldRef;
        private final ImageInfo originalImageInfo;
        private final ImageSaver imageSaver;

        public CopyFileTask(ImageSmartField imageSmartField, ImageInfo originalImageInfo, ImageSaver imageSaver) {
            this.imageSmartFieldRef = new WeakReference<>(imageSmartField);
            this.originalImageInfo = originalImageInfo;
            this.imageSaver = imageSaver;
        }

        @Override
        protected ImageInfo doInBackground(Void... voids) {
            try {
                // If the saver returns null or throws, the original URI is used, so a failed copy
                // still adds the image.
                Uri backupUri = imageSaver.saveImage(originalImageInfo.getUri());
                return backupUri == null ? originalImageInfo : new ImageInfo(backupUri);
            } catch (Exception e) {
                Logger.error(TAG, "Error while creating image backup", e);
                return originalImageInfo;
            }
        }

        @Override
        protected void onPostExecute(ImageInfo imageInfo) {
            ImageSmartField imageSmartField = imageSmartFieldRef.get();
            // Runs on the main thread and adds the image only if the field still exists and is
            // attached to a form.
            if (imageSmartField != null && imageSmartField.isAttachedToForm()) {
                imageSmartField.addImage(imageInfo);
            }
        }
    }

}
