package com.melreza.d3.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * EditDialog asking for a password: the field's input is masked, and a tap on either button
 * calls that button's listener and then closes the dialog (the listener reads the password with
 * getEt_psw()). showAndGoneEdittext() shows it as a plain question without the field.
 */
public class PassWordDialog extends EditDialog {

    public PassWordDialog(Context context) {
        super(context);
    }

    @Override
    public PassWordDialog builder() {
        super.builder();
        getEt_psw().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getEt_psw().setTransformationMethod(PasswordTransformationMethod.getInstance());
        return this;
    }

    @Override
    public EditDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return super.setPositiveButton(text, v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    @Override
    public EditDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return super.setNegativeButton(text, v -> {
            listener.onClick(v);
            dismiss();
        });
    }
}
