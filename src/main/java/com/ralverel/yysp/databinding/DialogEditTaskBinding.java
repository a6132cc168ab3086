/*
 * Inflates the dialog_bind layout into a binding for its root LinearLayoutCompat and five required
 * views. bind nests one lookup per view and updates missingId before each lookup. Falling through
 * the ifs therefore leaves the id of the first view not found for the NullPointerException. The
 * message prefix comes from a stringDecrypt with the same chained-XOR shape as the other bindings'
 * but its own constants.
 */
package com.ralverel.yysp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.yysp.R;

public final class DialogEditTaskBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton button1;

    @NonNull
    public final MaterialButton button2;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextInputEditText textInputEditText;

    @NonNull
    public final TextInputLayout textInputLayout;

    private DialogEditTaskBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull RecyclerView rv, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.rv = rv;
        this.textInputEditText = textInputEditText;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditTaskBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout parameters are not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogEditTaskBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root; a true attachToParent requires a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_bind, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditTaskBinding bind(@NonNull View view) {
        // Set to each id just before that id's lookup, so at the throw it names the view whose
        // lookup failed.
        int missingId = R.id.button1;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button1);
        if (materialButton != null) {
            missingId = R.id.button2;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button2);
            if (materialButton2 != null) {
                missingId = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
                if (recyclerView != null) {
                    missingId = R.id.textInputEditText;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.textInputEditText);
                    if (textInputEditText != null) {
                        missingId = R.id.textInputLayout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.textInputLayout);
                        if (textInputLayout != null) {
                            // Reached only when all five views were found; the root must be a
                            // LinearLayoutCompat for the cast.
                            return new DialogEditTaskBinding((LinearLayoutCompat) view, materialButton, materialButton2, recyclerView, textInputEditText, textInputLayout);
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null.
        throw new NullPointerException(stringDecrypt("", 99).concat(view.getResources().getResourceName(missingId)));
    }

    public static String stringDecrypt(String str, int seed) {
        // Any exception in these steps is printed and an empty string is returned.
        try {
            // Two characters form one byte, so an odd final character is ignored.
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                // The first character of each pair gives the high four bits and the second the low
                // four.
                bytes[i2] = (byte) ((("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1])));
            }
            // For seed 99 the mask is 0x63 ^ 0x7C = 0x1F.
            byte mask = (byte) (seed ^ 124);
            byte firstByte = bytes[0];
            // value carries the previous output byte, so each later byte is XORed with the last
            // result and the mask, strictly from the left.
            byte value = (byte) (firstByte ^ 124);
            bytes[0] = value;
            for (int i4 = 1; i4 < length; i4++) {
                value = (byte) (value ^ (bytes[i4] ^ mask));
                bytes[i4] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
