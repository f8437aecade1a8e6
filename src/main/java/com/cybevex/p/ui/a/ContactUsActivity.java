/*
 * Contact screen with three rows: open the website in a browser, place a phone call, or compose an
 * email through a chooser. Calling goes through requestCall, which on API 23 and up requests
 * CALL_PHONE when it is not granted and returns. The call is then placed from
 * onRequestPermissionsResult if the user grants it under the same request code.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.cybevex.p.R;
import com.cybevex.p.ui.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.a_contactus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initWidgets() {
        setTitle(getString(R.string.contactus_title_text));
    }

    @OnClick({
            R.id.rl_offical,//访问官网
            R.id.rl_tel,//打电话
            R.id.rl_contactus//邮件联系
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_offical: {
                //访问官网
                Uri uri = Uri.parse("http://www.company.example/");
                Intent visitOfficialIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(visitOfficialIntent);
            }
            break;
            case R.id.rl_tel: {
                //打电话
                requestCall();
            }
            break;
            case R.id.rl_contactus: {
                String[] addresses = {"service@company.example"};//联系邮箱
                Uri uri = Uri.parse("mailto:service@company.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                // The same address is given both in the mailto URI and as CC.
                intent.putExtra(Intent.EXTRA_CC, addresses);
                intent.putExtra(Intent.EXTRA_SUBJECT, "这是邮件的主题部分"); //主题
                intent.putExtra(Intent.EXTRA_TEXT, "这是邮件的正文部分"); //正文

                // A chooser lets the user pick the mail app on each click.
                startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
            }
            break;
            default:
                break;
        }
    }

    private void requestCall() {
        //检查程序是否申请了CALL_PHONE权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0x400 must match the check in onRequestPermissionsResult, which is
                // what resumes the call after a grant.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0x400);
                return;
            }
        }
        callPhone();
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // requestCall checks the permission first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:55501234"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0x400) {
            // A denial or an empty result array does nothing, so no call is placed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
