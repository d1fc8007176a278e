/*
 * Shows a bottom sheet where the user picks a color from a color view or from a horizontal row of
 * saved swatches, and reports back through the host, which must implement PickerListener. onAttach
 * stores the host context and listener, and onCreate reads the showGradient argument.
 * onViewCreated then finds the views, wires the mode spinner, the buttons and the color view
 * listener, and fills the swatch list. onStart later gives both lists horizontal layout managers.
 * showGradient chooses between showing the mode spinner and the gradient list, or only the
 * emptyText view.
 */
package colorpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.AtomicRefWrapper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.stamps.StampStore;

import com.google.android.material.button.MaterialButton;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorView;

public class ColorPickerFragment extends BottomSheetDialogFragment {

    public RecyclerView gradientRecycler;
    public TextView titleView;
    public RecyclerView swatchRecycler;
    public ColorView colorView;
    public Spinner modeSpinner;
    public Context hostContext;
    /**
     * Read from the arguments in onCreate. newInstance always puts false here, so the spinner and
     * gradient list stay hidden unless other arguments are supplied.
     */
    public boolean showGradient;
    /**
     * Taken from the host context in onAttach, so it is set before any view or button callback can
     * run.
     */
    public PickerListener listener;
    public TextView emptyText;

    /**
     * Puts showGradient in the arguments bundle rather than a field, because the system keeps
     * arguments when it recreates the fragment.
     */
    public static ColorPickerFragment newInstance() {
        final Bundle args = new Bundle();
        args.putBoolean("showGradient", false);

        final ColorPickerFragment fragment = new ColorPickerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        gradientRecycler = view.findViewById(R.id.gradientList);
        titleView = view.findViewById(R.id.sectionTitle);
        swatchRecycler = view.findViewById(R.id.swatchList);

        final MaterialButton okButton = view.findViewById(R.id.okButton);
        final MaterialButton cancelButton = view.findViewById(R.id.cancelButton);
        emptyText = view.findViewById(R.id.emptyLibraryText);
        modeSpinner = view.findViewById(R.id.modeSelector);

        // hostContext is already set here, because the fragment lifecycle runs onAttach before
        // onViewCreated.
        final ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(hostContext, R.array.gen_mode,
                R.layout.spinner_layout);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(spinnerAdapter);
        modeSpinner.setOnItemSelectedListener(new ModeSelectionListener(this, 0));

        // Action id 0 makes the cancel button call the listener's onCancel; id 1 on the OK button
        // dismisses the sheet.
        cancelButton.setOnClickListener(new DialogButtonListener(this, 0));
        colorView = view.findViewById(R.id.colorView);
        colorView.setColorViewListener(new AtomicRefWrapper(this));

        okButton.setOnClickListener(new DialogButtonListener(this, 1));
        // The swatches are filled whatever the value of showGradient, before the visibility switch
        // below.
        populateSwatches();

        if (showGradient) {
            emptyText.setVisibility(View.GONE);
            modeSpinner.setVisibility(View.VISIBLE);
            gradientRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            modeSpinner.setVisibility(View.GONE);
            gradientRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the stored colors into an int array in reverse order and installs a new
     * SwatchAdapter. Index 0 is preselected when there is any color, and -1 (nothing) when the
     * list is empty; for example stored [A, B, C] becomes [C, B, A] with C checked. Calling it
     * again replaces the adapter and resets the selection.
     */
    public void populateSwatches() {

        final int swatchCount = StampStore.stampList.size();
        final int[] swatchColors = new int[swatchCount];

        // Newest colors first
        for (int i = 0; i < StampStore.stampList.size(); i++) {
            // Each element is unboxed as an Integer, so a stored value of any other type throws
            // ClassCastException.
            swatchColors[i] = (Integer) StampStore.stampList.get(StampStore.stampList.size() - 1 - i);
        }
        final SwatchAdapter swatchAdapter = new SwatchAdapter(new AtomicRefWrapper(this),
        swatchColors, (swatchCount < 1) ? -1 : 0);
        swatchRecycler.setAdapter(swatchAdapter);
    }
    @Override
    public void onStart() {
        super.onStart();

        // Orientation 0 is horizontal, not reversed. This runs in onStart, after onViewCreated has
        // assigned both recycler fields.
        gradientRecycler.setLayoutManager(new LinearLayoutManager(hostContext, 0, false));
        swatchRecycler.setLayoutManager(new LinearLayoutManager(hostContext, 0, false));
    }

    @Override
    public void onAttach(final Context hostContext) {
        super.onAttach(hostContext);
        this.hostContext = hostContext;
        // Throws ClassCastException if the host context does not implement PickerListener.
        listener = (PickerListener) this.hostContext;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showGradient = getArguments().getBoolean("showGradient");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.color_bottom_sheet, viewGroup, false);
    }
}
