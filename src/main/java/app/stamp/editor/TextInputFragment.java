package app.stamp.editor;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorbevik.maker.creator.StampMakerActivity;

import app.gallery.ResultHandler;
import app.gallery.ObserverDelegate;
import stamp.StampEditorViewModel;

/**
 * stampIndex picks the text stamp to edit. A negative or out-of-range index makes the apply button
 * add a new text stamp instead.
 */
public final class TextInputFragment extends BottomSheetDialogFragment {
    /**
     * The host, set on attach. The apply handler reads its stampView and throws if that view is not
     * set.
     */
    public StampMakerActivity activity;
    public int stampIndex;
    public TextInputEditText textInput;
    /**
     * Suppliers are passed as kinds 0, 2, 1, so the second argument yields the activity's default
     * factory and the third its default creation extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StampEditorViewModel.class), new TextParamsSupplier(this, 0), new TextParamsSupplier(this, 2), new TextParamsSupplier(this, 1));

    public TextInputFragment(int i2, StampMakerActivity stampMakerActivity) {
        this.stampIndex = i2;
        this.activity = stampMakerActivity;
        // Kept in the arguments so a sheet the system re-creates (rotation, process restore) edits
        // the same stamp.
        Bundle arguments = new Bundle();
        arguments.putInt("stampIndex", i2);
        setArguments(arguments);
    }

    /** Used by the system to re-create the sheet; stampIndex then comes from the arguments. */
    public TextInputFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (StampMakerActivity) requireActivity();
        this.stampIndex = requireArguments().getInt("stampIndex");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(2131297130);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextInputLayout textInputLayout = (TextInputLayout) findViewById;
        // Not null-checked here. A null textInput is treated as empty input, so applying changes
        // nothing.
        this.textInput = (TextInputEditText) view.findViewById(2131297129);
        View findViewById2 = view.findViewById(2131296510);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        Button button = (Button) findViewById2;
        View findViewById3 = view.findViewById(2131297216);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        Button button2 = (Button) findViewById3;
        // The first button runs mode 0, which clears textStampLiveData. The second runs mode 1, which
        // applies the text.
        button.setOnClickListener(new TextInputActionListener(this, 0));
        button2.setOnClickListener(new TextInputActionListener(this, 1));
        ((StampEditorViewModel) this.viewModel.getValue()).textStampLiveData.observe(getViewLifecycleOwner(), new ObserverDelegate(5, new ResultHandler(this, 4)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131492969, viewGroup, false);
    }
}
