// Stand-in for ShareSDK's OnekeyShare: no vendor share UI; show() offers the text through the system share sheet (ACTION_SEND).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * The platform (QQ.NAME / Wechat.NAME) is kept but cannot be targeted without the vendor SDK, so
 * the system chooser is shown. The image is kept but not attached (it would need a file provider).
 */
public class OnekeyShare {
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private Bitmap imageData;

    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        String body = text != null ? text : (url != null ? url : titleUrl);
        if (body != null) {
            send.putExtra(Intent.EXTRA_TEXT, body);
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            android.util.Log.w("OnekeyShare", "no share target", e);
        }
    }
}
