/*
 * Edits one optional photo on top of PhotoPickerFragment. Tapping the container opens the
 * inherited pick dialog, onPhotoPicked stores and shows the chosen file, and the clear button
 * drops it. A photo counts as present when either photoFile or photoPath is set, and
 * refreshPhotoViews redraws the value text and clear button from that. photoFile and the
 * photoChanged flag survive recreation through the saved-state bundle; photoChanged becomes true
 * on any pick or clear.
 */
package me.gardavia.legacy.main.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.File;

import me.gardavia.R;
import me.gardavia.legacy.main.ui.controls.EncryptedPhotoView;

public class PhotoEditFragment extends PhotoPickerFragment {
    private static final String STATE_PHOTO_FILE = "PhotoEditFragment.mPhotoFile";
    private static final String STATE_WAS_PHOTO_CHANGED = "PhotoEditFragment.mWasPhotoChanged";

    /**
     * photoPath alone also counts as a photo in hasPhoto, but onViewCreated loads only photoFile
     * into mPhotoView.
     */
    public File photoFile;
    public String photoPath;
    public boolean photoChanged;

    @InjectView(R.id.photo)
    public EncryptedPhotoView mPhotoView;

    @InjectView(R.id.value)
    TextView mValueView;

    @InjectView(R.id.btn_clear)
    ImageButton mBtnClear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring before the view exists lets onViewCreated show the file again; photoPath is
        // not part of the saved state.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(STATE_PHOTO_FILE);
            photoChanged = savedInstanceState.getBoolean(STATE_WAS_PHOTO_CHANGED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_edit, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (photoFile != null) {
            mPhotoView.setPhotoFile(photoFile);
        }

        refreshPhotoViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The file key is written only when a file is set, so after a clear the restored photoFile
        // stays null because getSerializable finds no key.
        if (photoFile != null) {
            outState.putSerializable(STATE_PHOTO_FILE, photoFile);
        }

        outState.putBoolean(STATE_WAS_PHOTO_CHANGED, photoChanged);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.container})
    void onPhotoViewClicked() {
        showPickDialog();
    }

    @OnClick(R.id.btn_clear)
    void onClearClicked() {
        // Clearing both sources makes hasPhoto false, so refreshPhotoViews shows the add-photo
        // placeholder and hides the clear button.
        photoFile = null;
        photoPath = null;
        photoChanged = true;
        refreshPhotoViews();
    }

    @Override
    public final String getSkipText() {
        return getString(R.string.skip);
    }

    @Override
    protected final String getDialogTitle() {
        // The title follows hasPhoto; for example, with photoPath set and no file, the
        // change-photo title is used.
        return getString(hasPhoto() ? R.string.change_photo_pick_dialog_title : R.string.add_photo_pick_dialog_title);
    }

    @Override
    protected final void onPhotoPicked(File file) {
        photoFile = file;
        // The view gets the file before the refresh, and with hasPhoto now true the refresh only
        // sets the text and shows the clear button, leaving this image in place.
        mPhotoView.setPhotoFile(file);
        refreshPhotoViews();
        photoChanged = true;
    }

    private boolean hasPhoto() {
        return photoFile != null || photoPath != null;
    }

    public final void refreshPhotoViews() {
        if (hasPhoto()) {
            // Copying the hint into the text marks the field as filled without showing any file
            // name.
            mValueView.setText(mValueView.getHint());
            mBtnClear.setVisibility(View.VISIBLE);
        } else {
            mValueView.setText(null);
            mPhotoView.setImageResource(R.drawable.ic_add_photo);
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the row does
            // not shift.
            mBtnClear.setVisibility(View.INVISIBLE);
        }
    }
}
