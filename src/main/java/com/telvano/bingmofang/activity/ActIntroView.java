/*
 * Shows a single intro image whose drawable id arrives in the "_src" int extra. The screen can
 * only be closed with its button. That button saves a CookieUtil flag for the intro drawables it
 * recognises and then finishes. Back presses are ignored, and leaving the screen plays no
 * transition animation.
 */
package com.telvano.bingmofang.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvano.bingmofang.R;
import com.telvano.bingmofang.utils.CookieUtil;

public class ActIntroView extends AppCompatActivity{

    @BindView(R.id.intro_image)
    ImageView introImage;
    @BindView(R.id.intro_button)
    Button introButton;

    private int introImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 0 when the extra is absent. It is kept because the click handler uses
        // it to pick which flag to store.
        introImageId=getIntent().getIntExtra("_src",0);
        setContentView(R.layout.app_introview);
        ButterKnife.bind(this);
        introImage.setImageResource(introImageId);
    }

    /**
     * The empty body swallows back presses, so the button is the only way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        // Passing zeros before super.onPause removes the exit transition animation.
        overridePendingTransition(0,0);
        super.onPause();
    }

    @OnClick(R.id.intro_button)
    public void onViewClicked() {
        // Each recognised drawable stores its own name as both key and value. Any other id stores
        // nothing, but the screen still finishes.
        switch (introImageId){
            case R.drawable.intro_func_0:
                CookieUtil.put("intro_func_0", "intro_func_0");
                break;
            case R.drawable.intro_func_1:
                CookieUtil.put("intro_func_1", "intro_func_1");
                break;
            case R.drawable.intro_func_2:
                CookieUtil.put("intro_func_2", "intro_func_2");
                break;
            case R.drawable.intro_func_3:
                CookieUtil.put("intro_func_3", "intro_func_3");
                break;
            case R.drawable.intro_func_4:
                CookieUtil.put("intro_func_4", "intro_func_4");
                break;
        }
        finish();
    }
}
