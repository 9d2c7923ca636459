/*
 * Collects a name and ID number and submits them, with the access token and the scene, through
 * BasePresenter. show stores the scene and callback and sets whether the dialog can be cancelled.
 * A passed check sets the static isIdCard flag, closes the dialog and reports onPass. A rejected
 * check only shows a toast and keeps the dialog open. Closing by the button or the back key
 * reports onFail to the caller.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 实名认证框：姓名 + 身份证号
 */
public class RealNameDialog extends Dialog {
    private final BasePresenter presenter;
    private final EditText nameEdit;
    private final EditText idNumberEdit;
    private String scene;
    private RealNameCallBack callBack;

    public RealNameDialog(Context context, Activity activity, int theme) {
        super(context, theme);
        presenter = new BasePresenter(activity);
        setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_real_name_dialog"));
        nameEdit = findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_real_name"));
        idNumberEdit = findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_real_id_number"));
        findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_real_submit")).setOnClickListener(v -> submit());
        findViewById(MappingDerUtil.getResource(activity, "id", "brabevel_real_close")).setOnClickListener(v -> {
            dismiss();
            // callBack is whatever the last show call stored, so show must run before any close.
            callBack.onFail();
        });
        // 非强制时返回键关闭，同关闭按钮
        setOnCancelListener(dialog -> callBack.onFail());
    }

    /**
     * @param force 1 为强制实名，不可取消
     * @param scene login / pay
     */
    public void show(int force, String scene, RealNameCallBack callBack) {
        this.scene = scene;
        this.callBack = callBack;
        // Any value other than 1, including 0, lets the back key cancel, which then reports onFail
        // through the cancel listener.
        setCancelable(force != 1);
        show();
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String idNumber = idNumberEdit.getText().toString().trim();
        // The trimmed values are checked, so whitespace-only input is rejected without a request.
        if (name.isEmpty() || idNumber.isEmpty()) {
            Toast.makeText(getContext(), "请输入姓名和身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.submitRealName(CacheUtil.getAccessToken(), name, idNumber, scene, new RealNameCallBack() {
            @Override
            public void onPass() {
                // Set before reporting, so the caller already sees the updated flag in onPass.
                PlayerInfo.isIdCard = 1;
                dismiss();
                callBack.onPass();
            }

            @Override
            public void onFail() {
                // A backend rejection does not report onFail to the caller; the player can edit
                // the fields and retry.
                Toast.makeText(getContext(), "实名认证失败，请检查姓名和身份证号", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
