/*
 * Bottom sheet for a stamp's shadow: a color picker, one clickable view handed to ClickAction, and
 * three sliders for radius, dx and dy. It shares the activity's StampEditorViewModel and keeps the
 * sliders in step with the current text stamp through a LiveData observer. Slider moves go to
 * SliderChangeListener, which applies them to every stamp kind the view model holds.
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
import app.gallery.ObserverDelegate;
import palette.ColorViewCallback;
import stamp.StampEditorViewModel;

public final class StampAdjustFragment extends BottomSheetDialogFragment {
    /**
     * Suppliers are passed as kinds 0, 2, 1, so the second argument yields the activity's default
     * factory and the third its default creation extras.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StampEditorViewModel.class), new AdjustParamsSupplier(this, 0), new AdjustParamsSupplier(this, 2), new AdjustParamsSupplier(this, 1));

    /**
     * Observing with the view lifecycle owner ends the sync when the sheet's view is destroyed,
     * while the view model lives on in the activity.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(2131296508);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        View findViewById2 = view.findViewById(2131296416);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        Slider slider = (Slider) findViewById2;
        View findViewById3 = view.findViewById(2131296623);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        Slider slider1 = (Slider) findViewById3;
        View findViewById4 = view.findViewById(2131296624);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        Slider slider2 = (Slider) findViewById4;
        View findViewById5 = view.findViewById(2131296517);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        ColorView colorView = (ColorView) findViewById5;
        colorView.setColorViewListener(new ColorViewCallback(this, 2, colorView));
        findViewById.setOnClickListener(new ClickAction(this, 6));
        // Ranges are set before the observer can deliver a stamp, because a Material Slider
        // rejects values outside valueFrom to valueTo. Radius spans 0 to 50 and both offsets span
        // -50 to 50, so a stored dx of 60 would not fit.
        slider.setValueFrom(0.0F);
        slider.setValueTo(50.0F);
        slider1.setValueFrom(-50.0F);
        slider1.setValueTo(50.0F);
        slider2.setValueFrom(-50.0F);
        slider2.setValueTo(50.0F);
        ((StampEditorViewModel) this.viewModel.getValue()).textStampLiveData.observe(getViewLifecycleOwner(), new ObserverDelegate(3, new SettingsSyncCallback(slider, slider1, slider2, 0)));
        // Listener modes 0, 1 and 2 match radius, dx and dy, the same order SettingsSyncCallback
        // uses when copying the stamp into slider, slider1 and slider2.
        slider.addOnChangeListener(new SliderChangeListener(this, 0));
        slider1.addOnChangeListener(new SliderChangeListener(this, 1));
        slider2.addOnChangeListener(new SliderChangeListener(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(2131492915, viewGroup, false);
    }
}
