/*
 * Bottom sheet with a color picker, one clickable view and a single slider ranged 0 to 20, working
 * on the activity's shared StampEditorViewModel. The slider is fed from textStampLiveData through
 * ResultHandler code 3 and reports changes to SliderValueListener code 2. The observer uses the
 * view lifecycle, so it stops when the sheet's view goes away.
 */
package app.stamp.editor;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.color.ColorView;

import app.gallery.ClickAction;
import app.gallery.ResultHandler;
import app.gallery.ObserverDelegate;
import app.signature.SliderValueListener;
import palette.ColorViewCallback;
import stamp.StampEditorViewModel;

public final class StickerStyleFragment extends BottomSheetDialogFragment {
    /**
     * Suppliers are passed as kinds 0, 2, 1, so the second argument yields the activity's default
     * factory and the third its default creation extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StampEditorViewModel.class), new StickerParamsSupplier(this, 0), new StickerParamsSupplier(this, 2), new StickerParamsSupplier(this, 1));

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(2131296508);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        View findViewById2 = view.findViewById(2131297214);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        Slider slider = (Slider) findViewById2;
        View findViewById3 = view.findViewById(2131296517);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        ColorView colorView = (ColorView) findViewById3;
        // ColorViewCallback code 3 and ClickAction code 7 are this sheet's variants;
        // StampAdjustFragment uses codes 2 and 6 with the same view ids.
        colorView.setColorViewListener(new ColorViewCallback(this, 3, colorView));
        findViewById.setOnClickListener(new ClickAction(this, 7));
        // The range is set before any observed value arrives, since a Material Slider rejects
        // values outside it; a stored value above 20 would not fit.
        slider.setValueFrom(0.0F);
        slider.setValueTo(20.0F);
        ((StampEditorViewModel) this.viewModel.getValue()).textStampLiveData.observe(getViewLifecycleOwner(), new ObserverDelegate(4, new ResultHandler(slider, 3)));
        slider.addOnChangeListener(new SliderValueListener(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131492920, viewGroup, false);
    }
}
