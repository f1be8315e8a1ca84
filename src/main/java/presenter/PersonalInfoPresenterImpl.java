package presenter;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import app.dialog.FileUploader;
import upload.model.UploadPathLinks;
import uploadcallback.JavaUploadCallback;
import view.PersonalInfoView;

/**
 * Uploads a new avatar image through the app's file uploader and hands the uploaded image's
 * address to the view (downloadAvatarImage); a failed upload hands null.
 */
public class PersonalInfoPresenterImpl {

    private final PersonalInfoView view;

    public PersonalInfoPresenterImpl(PersonalInfoView view) {
        this.view = view;
    }

    public void uploadAvatar(Activity activity, String filePath) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(filePath);
        new FileUploader().uploadFilesSimple(activity, paths, false, new JavaUploadCallback() {
            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadSuccess(ArrayList<UploadPathLinks> links) {
                String url = null;
                if (links != null && !links.isEmpty() && links.get(0) != null) {
                    url = links.get(0).getImgVideoUrl();
                }
                view.downloadAvatarImage(TextUtils.isEmpty(url) ? null : url);
            }

            @Override
            public void onUploadFailed(String message) {
                view.downloadAvatarImage(null);
            }
        });
    }
}
