/*
 * Holds the watermark settings as LiveData. Most settings are created once and exposed twice: a
 * typed mutable field for writing and a raw-typed field pointing to the same instance, so a value
 * set through one is seen through the other. The constructor seeds starting values with setValue,
 * which must run on the main thread.
 */
package app.watermark;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Alignment;

public final class WatermarkViewModel extends ViewModel {
   public final MutableLiveData alpha;
   public final MutableLiveData color;
   public final MutableLiveData fontName;
   public final MutableLiveData gravity;
   public final MutableLiveData<Integer> mutableAlpha;
   public final MutableLiveData<Integer> mutableColor;
   public final MutableLiveData<Alignment> mutableGravity;
   public final MutableLiveData<Float> mutableRotation;
   public final MutableLiveData<String> mutableText;
   public final MutableLiveData<Integer> mutableTextSize;
   public final MutableLiveData<WatermarkType> mutableType;
   public final MutableLiveData rotation;
   public final MutableLiveData text;
   public final MutableLiveData textSize;
   public final MutableLiveData type;

   public WatermarkViewModel() {
      MutableLiveData liveData = new MutableLiveData();
      this.mutableType = liveData;
      this.type = liveData;
      liveData = new MutableLiveData();
      this.mutableText = liveData;
      this.text = liveData;
      liveData = new MutableLiveData();
      this.mutableGravity = liveData;
      this.gravity = liveData;
      liveData = new MutableLiveData();
      this.mutableAlpha = liveData;
      this.alpha = liveData;
      liveData = new MutableLiveData();
      this.mutableRotation = liveData;
      this.rotation = liveData;
      liveData = new MutableLiveData();
      this.mutableColor = liveData;
      this.color = liveData;
      liveData = new MutableLiveData();
      this.mutableTextSize = liveData;
      this.textSize = liveData;
      // The font name has only one field, and liveData still refers to it when its starting value
      // is set at the end.
      liveData = new MutableLiveData();
      this.fontName = liveData;
      MutableLiveData typeData = this.mutableType;
      WatermarkType initialType = WatermarkType.Text;
      typeData.setValue(initialType);
      this.mutableText.setValue("Watermark");
      this.mutableGravity.setValue(Alignment.CENTER);
      // The starting values are alpha 127, rotation -45 and text size 18; the color is an ARGB
      // int.
      this.mutableAlpha.setValue(127);
      this.mutableRotation.setValue(-45.0F);
      this.mutableColor.setValue(-16777216);
      this.mutableTextSize.setValue(18);
      liveData.setValue("Times Bold");
   }
}
