package view;

/**
 * 个人资料页：头像上传结束后由 presenter 回调；filename 是服务器保存的文件名，上传失败时为 null
 */
public interface PersonalInfoView {

    void downloadAvatarImage(String filename);
}
