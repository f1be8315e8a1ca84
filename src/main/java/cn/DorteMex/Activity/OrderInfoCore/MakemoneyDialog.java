/*
 * Bottom dialog that renders a shareable preview of a review. The preview shows the comment images
 * in two-column rows, the comment text, the reviewer's avatar and name, a banner, and a QR code
 * for a share link carrying the user id. The Builder keeps the activity and the SharingComments
 * data. build() computes screen-based sizes first, because createImageRow and createImageView read
 * margin, panelWidth and screenWidth. It then inflates the layout and fills each section only when
 * that part of the data is present, and wires buttons to save the preview as an image, open an app
 * link, or dismiss.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.SharingComments;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.QRCodeUtil;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.ViewToImageUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.google.zxing.WriterException;

import java.util.List;

public class MakemoneyDialog extends Dialog {

    /**
     * Uses theme 0 and does not move the window to the bottom. Only the two-argument constructor
     * does that.
     */
    public MakemoneyDialog( Context context )
    {

        super( context, 0 );
    }

    /**
     * The constructor build uses. It anchors the window to the bottom of the screen.
     */
    public MakemoneyDialog( Context context, int theme )
    {

        super( context, theme );
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        window.setAttributes( lp );
    }

    protected MakemoneyDialog( Context context, boolean cancelable, OnCancelListener cancelListener )
    {

        super( context, cancelable, cancelListener );
    }

    @Override
    public void show()
    {

        // The window animation is set on each show, before super.show displays the window.
        getWindow().setWindowAnimations( R.style.umeng_socialize_dialog_animations );
        super.show();
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder
    {

        private SharingComments sharingComments;
        private ImageLoader imageLoader;
        /**
         * margin, panelWidth and screenWidth are pixel values that stay 0 until build sets them.
         * The row and image helpers must only run after that.
         */
        private int margin;
        private int panelWidth;
        private int screenWidth;
        private Activity activity;

        public Builder( Activity activity )
        {

            this.activity = activity;
            imageLoader = ImageLoader.getInstance( activity );
        }

        public Builder setSharingComments( SharingComments sharingComments )
        {

            this.sharingComments = sharingComments;
            return this;
        }

        /**
         * Returns null when setSharingComments was not called or was given null, so callers must
         * check the result.
         */
        public MakemoneyDialog build()
        {

            if( sharingComments == null )
                return null;
            // Example: a 1080 px wide screen at density 3 gives margin 45 and panelWidth 330. Each
            // image side is then (1080 - 330 - 45) / 2 = 352 px after integer division.
            screenWidth = ScreenUtil2.getScreenWidth( activity );
            margin = DensityUtil.dp2px( activity, 15f );
            panelWidth = DensityUtil.dp2px( activity, 110f );
            LayoutInflater inflater = (LayoutInflater)activity
                    .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            View layout = inflater.inflate( R.layout.dialog_makemoney, null );
            final MakemoneyDialog dialog = new MakemoneyDialog( activity,
                    R.style.MyDialogStyleBottom );
            dialog.setContentView( layout,
                    new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT ) );
            final LinearLayout v_qacodelayouts = (LinearLayout)dialog
                    .findViewById( R.id.makemoney_qacodelayouts );
            SharingComments.CommentBean comment = sharingComments.getComment();
            if( comment != null )
            {
                List<String> imgs = comment.getCommentImages();
                if( imgs != null && imgs.size() > 0 )
                {
                    LinearLayout v_imgs = (LinearLayout)dialog.findViewById( R.id.makemoney_imgs );
                    // Clears any children already in the inflated container before the rows are
                    // added.
                    v_imgs.removeAllViews();
                    // Steps two images at a time. With three images, i = 0 builds a row of images
                    // 0 and 1, and i = 2 builds a row of image 2 with a null second slot.
                    for( int i = 0; i < imgs.size(); i += 2 )
                    {
                        String img1 = i < imgs.size() ? imgs.get( i ) : null;
                        String img2 = i + 1 < imgs.size() ? imgs.get( i + 1 ) : null;
                        LinearLayout row = createImageRow( img1, img2 );
                        v_imgs.addView( row );
                    }
                }
                TextView v_describe = (TextView)dialog.findViewById( R.id.makemoney_describe );
                v_describe.setText( comment.getCommentContent() );
            }
            SharingComments.UserInfoBean userInfo = sharingComments.getUserInfo();
            if( userInfo != null )
            {
                // The QR block is shown only when user info exists. It is hidden again if QR
                // generation fails.
                v_qacodelayouts.setVisibility( View.VISIBLE );
                String url = userInfo.getHeadUrl();
                ImageView v_head = (ImageView)dialog.findViewById( R.id.makemoney_head );
                // An empty or null avatar URL falls back to the launcher icon instead of a network
                // load.
                if( TextUtils.isEmpty( url ) )
                    v_head.setImageResource( R.mipmap.ic_launcher );
                else
                    imageLoader.loadImageWithPlaceholder( R.mipmap.ic_launcher, url, v_head );
                TextView v_name = (TextView)dialog.findViewById( R.id.makemoney_name );
                v_name.setText( userInfo.getNickName() );

                final ImageView v_banner = (ImageView)dialog.findViewById( R.id.makemoney_banner );
                final ImageView v_qacode = (ImageView)dialog.findViewById( R.id.makemoney_qacode );
                final SharingComments.ShareOrderConfigBean config = sharingComments
                        .getShareOrderConfig();
                if( config != null )
                {
                    TextView v_title = (TextView)dialog.findViewById( R.id.makemoney_title );
                    v_title.setText( config.getPreviewIntroduce() );
                    TextView v_qacodetitle = (TextView)dialog
                            .findViewById( R.id.makemoney_qacodetitle );
                    v_qacodetitle.setText( config.getQRCodeIntroduce() );
                    dialog.findViewById( R.id.makemoney_explain )
                            .setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick( View view )
                                {

                                    // The string concatenation turns the configured link into a
                                    // String before navigation.
                                    RouterUtil.navigate( activity,
                                            config.getAppLink() + "" );
                                }
                            } );

                    imageLoader.loadImage( config.getImage(), v_banner );
                    v_banner.setVisibility( View.VISIBLE );
                    Bitmap bitmap = null;
                    try
                    {
                        // The encoded text is the QR link followed by "?UserID=" and the user id,
                        // for example "<link>?UserID=7". The image is 130 dp square in pixels.
                        bitmap = QRCodeUtil.createQRCode(
                                config.getQRCodeLink() + "?UserID=" + userInfo.getUserId(),
                                DensityUtil.dp2px( activity, 130f ) );
                        v_qacode.setVisibility( View.VISIBLE );
                    }
                    catch( WriterException e )
                    {
                        // On failure the user gets a toast and the QR block is hidden. bitmap
                        // stays null, so the image view below receives null.
                        ToastUtil.show( activity, "生成二维码失败", false );
                        v_qacodelayouts.setVisibility( View.GONE );
                    }
                    v_qacode.setImageBitmap( bitmap );
                }
                else
                {

                    // Without a config, only the banner is hidden. The title and QR texts keep
                    // their layout defaults.
                    v_banner.setVisibility( View.GONE );
                }
            }

            // The whole preview container is captured, so a save renders everything inside it into
            // one image.
            final LinearLayout saveView = (LinearLayout)dialog.findViewById( R.id.makemoney_view );
            dialog.findViewById( R.id.makemoney_saveview ).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick( View view )
                        {

                            ViewToImageUtil.saveViewToImage( saveView, activity );
                        }
                    } );
            // Taps on the root dismiss the dialog. Child views with their own listeners, such as
            // the save and explain buttons, handle their taps instead.
            dialog.findViewById( R.id.makemoney_root ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view )
                {

                    dialog.dismiss();
                }
            } );
            dialog.findViewById( R.id.makemoney_exit ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View view )
                {

                    dialog.dismiss();
                }
            } );
            return dialog;
        }

        /**
         * A row gets its bottom margin only when its first image is non-empty. The first image
         * also carries a right margin that separates the two columns.
         */
        private LinearLayout createImageRow( String img1, String img2 )
        {

            LinearLayout row = new LinearLayout( activity );
            row.setOrientation( LinearLayout.HORIZONTAL );
            if( !TextUtils.isEmpty( img1 ) )
            {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                layoutParams.setMargins( 0, 0, 0, margin );
                row.setLayoutParams( layoutParams );

                ImageView mImageView = createImageView( activity, true );
                imageLoader.loadImageWithPlaceholder( R.drawable.icon_qa_error, img1, mImageView );
                row.addView( mImageView );
            }
            if( !TextUtils.isEmpty( img2 ) )
            {
                ImageView mImageView = createImageView( activity, false );
                imageLoader.loadImageWithPlaceholder( R.drawable.icon_qa_error, img2, mImageView );
                row.addView( mImageView );
            }
            return row;
        }

        /**
         * Makes a square, center-cropped image view with side (screenWidth - panelWidth - margin)
         * / 2. isAlait adds the column gap as a right margin, and the launcher icon shows until
         * the loader replaces it.
         */
        @NonNull
        private ImageView createImageView( Activity activity, boolean isAlait )
        {

            ImageView mImageView = new ImageView( activity );
            mImageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
            LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            int width = ( screenWidth - panelWidth - margin ) / 2;
            lp_img.height = width;
            lp_img.width = width;
            lp_img.setMargins( 0, 0, isAlait ? margin : 0, 0 );
            mImageView.setLayoutParams( lp_img );
            mImageView.setImageResource( R.mipmap.ic_launcher );
            return mImageView;
        }

    }
}
