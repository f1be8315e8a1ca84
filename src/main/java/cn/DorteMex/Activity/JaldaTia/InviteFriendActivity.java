/*
 * Shows a QR code for a friend-invitation link built from the stored user id, and opens a share
 * panel for that link. Both places build the link by appending the user id, with braces and spaces
 * removed, as the UserID query value. createQRCode draws the code in one opaque colour on a
 * transparent background, sized to 7/18 of the screen width. Clicks on the header back button and
 * on the share area both go to onClick, which picks the action by view id.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.SpUtils;
import cn.DorteMex.util.LogUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.util.Hashtable;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener{

    private ImageView shareCode;
    private LinearLayout shareTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.invite_friend_activity);
        super.onCreate(savedInstanceState);
        initHead();
        initView();
    }
    
    /**
     * 初始化标题
     */
    private void initHead() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText(R.string.invitefriend);
    }
    
    
    /**
     * 初始化控件
     */
    private void initView(){
        shareTo = (LinearLayout) this.findViewById(R.id.shareTo);
        shareCode = (ImageView) this.findViewById(R.id.shareCode);
        // Needs a stored user id: the default is null, and calling replaceAll on null would throw.
        String id = SpUtils.getString(this, "userid",null,"tuhu_table")
                .replaceAll("(\\{)", "")
                .replaceAll("(\\})", "")
                .replaceAll(" ", "");
        String uri = "http://wx.shop.example/RecommendFriend/RecCodeApi?UserID=" + id;

        // Multiplied before dividing, so a 1080-pixel-wide screen gives 1080 * 7 / 18 = 420
        // pixels, and the code is square.
        int qrsize = getWindowManager().getDefaultDisplay().getWidth() * 7 / 18 ;
        Bitmap QRCode;
        try {
            QRCode = createQRCode(uri, qrsize);

            // The code is drawn onto a new bitmap of the same size and config, and that copy is
            // what the view shows.
            Bitmap newb = Bitmap.createBitmap( QRCode.getWidth(), QRCode.getHeight(), QRCode.getConfig() );   
            Canvas cav = new Canvas( newb );   
            cav.drawBitmap( QRCode, 0, 0, null );   
            shareCode.setImageBitmap(newb);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        shareTo.setOnClickListener(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.btn_top_left:
            finish();
            break;
        case R.id.shareTo:
            final UMSocialService mController = com.umeng.socialize.controller.b.a(
                    "com.umeng.share", RequestType.SOCIAL);
            String id = SpUtils.getString(this, "userid",null,"tuhu_table");
            LogUtil.log(id);
            // The replaceAll calls bind to id before the concatenation, so the link matches the
            // one encoded in the QR code.
            String uri = "http://wx.shop.example/RecommendFriend/RecCodeApi?UserID=" + id
                    .replaceAll("(\\{)", "")
                    .replaceAll("(\\})", "")
                    .replaceAll(" ", "");
            String shareAPP = getResources().getString(R.string.shareAPP);
            mController.a(shareAPP);
            mController.a(new UMImage(this, R.drawable.sharepic));
            mController
                    .a()
                    .c(SHARE_MEDIA.RENREN,
                            SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS,
                            SHARE_MEDIA.EMAIL, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.QQ);
            mController.a().a(SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                    SHARE_MEDIA.TENCENT);
            String appId = "YOUR_WECHAT_APP_ID";
            mController.a().a(
                    (Context)this, appId,uri).c(shareAPP);

            mController.a().b(
                    this, appId,uri).d(shareAPP);

            mController.a(this, false);
            break;
        default:
            break;
        }
        
    }
    
    /**
     * Encodes content as a QR code of widthAndHeight square pixels and returns it as an ARGB_8888
     * bitmap. Dark modules are painted in one opaque colour, and the other pixels keep the array
     * default 0, which is fully transparent. The matrix size is read back from the encoder result
     * rather than assumed, and pixels are filled in row-major order at y * width + x.
     */
    public static Bitmap createQRCode(String content ,int widthAndHeight) throws WriterException {

        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();  
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

        BitMatrix matrix = new MultiFormatWriter().encode(content,BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight);

        int width = matrix.getWidth();  
        int height = matrix.getHeight();  
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++) {  
            for (int x = 0; x < width; x++) {  
                if (matrix.get(x, y)) {  
                    pixels[y * width + x] = 0xffc83535;
                }  

            }  
        }  

        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);  
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);  
        return bitmap;  

    }

}
