/*
 * Runs the signature editor's tool buttons, choosing the job by the action code fixed at
 * construction: open the camera, clear the typed text, undo, redo, switch to the eraser, show the
 * fix details panel, reset zoom, enter text mode, or wipe the canvas. Undo and redo move one entry
 * between the two history lists and then rebuild the bitmap from scratch: a blank bitmap of the
 * same size, the replay base, then every undo entry in order. Every branch reads the activity's
 * and view's fields directly, and an unset field named in those checks throws
 * UninitializedPropertyAccessException at its first read.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

import java.util.ArrayList;

public final class ToolClickListener implements View.OnClickListener
{
	public final SignatureMakerActivity activity;
	public final int action;

	public ToolClickListener(SignatureMakerActivity activity, int action)
	{
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		SignatureMakerActivity activity = this.activity;

		switch (action)
		{
			case 0:
				{
					activity.hideAllContainers();
					// Panels are hidden first; the camera result comes back under
					// activity.requestCode.
					activity.startActivityForResult(new Intent(activity, CameraActivity.class), activity.requestCode);
					return;
				}
			case 1:
				{
					// Clears the typed signature text to empty; the drawn canvas is untouched.
					TextView textView = activity.signatureTextView;
					if (textView == null)
						Intrinsics.throwUninitializedPropertyAccessException("sugnatureTextView");

					else
						textView.setText("");

					return;
				}
			case 2:
				{
					SignatureView signatureView = activity.signatureView;
					if (signatureView == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else
					{
						ArrayList history = signatureView.undoHistory;
						// An empty undo list makes the click do nothing, so no blank bitmap is
						// made.
						if (!history.isEmpty())
						{
							// Undo: move the last entry to the redo list and replay the rest
							Object last = history.remove(history.size() - 1);
							signatureView.redoHistory.add(last);
							// A new bitmap of the old size replaces the old one, so the replay
							// starts from transparent pixels rather than drawing over what is
							// already there.
							signatureView.signatureBitmap = Bitmap.createBitmap(signatureView.signatureBitmap.getWidth(), signatureView.signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
							signatureView.bitmapCanvas = new Canvas(signatureView.signatureBitmap);
							// Pixels in no entry (a placed image, restored pixels) go down first.
							if (signatureView.replayBase != null)
								signatureView.bitmapCanvas.drawBitmap(signatureView.replayBase, 0, 0, null);
							// The pen colour is saved because the replay sets it per stroke; it is
							// put back after the loop so the next live stroke uses the user's
							// colour.
							int penColor = signatureView.penPaint.getColor();
							for (int i = 0; i < history.size(); i++)
							{
								Object entry = history.get(i);
								// Entries are either a Path with its own Paint, drawn in one call,
								// or a list of StrokeSegment drawn dot by dot with the shared pen
								// paint.
								if (entry instanceof Pair)
								{
									Canvas canvas = signatureView.bitmapCanvas;
									Pair pair = (Pair) entry;
									canvas.drawPath((Path) pair.first, (Paint) pair.second);
								}

								else
								{
									// The cast expects every non-Pair entry to be a list of
									// StrokeSegment; anything else fails with ClassCastException.
									ArrayList segments = (ArrayList) entry;
									// Each pen stroke is replayed in the colour it was drawn with.
									Integer strokeColor = signatureView.strokeColors.get(segments);
									// A stroke with no stored colour keeps whatever colour the pen
									// paint was last given.
									if (strokeColor != null)
										signatureView.penPaint.setColor(strokeColor);
									for (int j = 0; j < segments.size(); j++)
									{
										StrokeSegment segment = (StrokeSegment) segments.get(j);
										float speed = segment.speed;
										// The step shrinks as the speed grows
										float step = speed > 1.6F && speed < 15.0F ? 0.0085F - speed * 0.0005F : 0.01F;
										// Example: speed 5 gives a step of 0.0085 - 0.0025 =
										// 0.006, about 167 dots per segment; near speed 15 the
										// step falls toward 0.001, and speeds at or below 1.6 or
										// at or above 15 use 0.01, about 100 dots.
										for (float t = 0.0F; t < 1.0F; t += step)
										{
											TimedPoint start = segment.start;
											TimedPoint control = segment.control;
											// Quadratic Bézier by repeated interpolation: the
											// start-control and control-end pairs are blended at
											// t, and then those two points are blended again.
											float x1 = SignatureView.interpolate(start.x, control.x, t);
											float y1 = SignatureView.interpolate(start.y, control.y, t);
											TimedPoint end = segment.end;
											float x2 = SignatureView.interpolate(control.x, end.x, t);
											float y2 = SignatureView.interpolate(control.y, end.y, t);
											float x = SignatureView.interpolate(x1, x2, t);
											float y = SignatureView.interpolate(y1, y2, t);
											float startWidth = segment.startWidth;
											// Width moves linearly from startWidth to endWidth;
											// example: 2 to 6 at t = 0.5 gives 4, and any width
											// under 1 is drawn at 1.
											float width = (segment.endWidth - startWidth) * t + startWidth;
											Paint paint = signatureView.penPaint;
											paint.setStrokeWidth(Math.max(width, 1.0F));
											signatureView.bitmapCanvas.drawPoint(x, y, paint);
										}
									}
								}
							}
							signatureView.penPaint.setColor(penColor);
							// invalidate asks the view to redraw with the rebuilt bitmap.
							signatureView.invalidate();
						}
					}
					return;
				}
			case 3:
				{
					SignatureView signatureView = activity.signatureView;
					if (signatureView == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else
					{
						ArrayList redoHistory = signatureView.redoHistory;
						// An empty redo list makes the click do nothing; the replay below matches
						// undo's, run over the lengthened list.
						if (!redoHistory.isEmpty())
						{
							// Redo: move the last undone entry back and replay the history
							Object last = redoHistory.remove(redoHistory.size() - 1);
							ArrayList history = signatureView.undoHistory;
							history.add(last);
							signatureView.signatureBitmap = Bitmap.createBitmap(signatureView.signatureBitmap.getWidth(), signatureView.signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
							signatureView.bitmapCanvas = new Canvas(signatureView.signatureBitmap);
							// Pixels in no entry (a placed image, restored pixels) go down first.
							if (signatureView.replayBase != null)
								signatureView.bitmapCanvas.drawBitmap(signatureView.replayBase, 0, 0, null);
							// Saved and restored around the replay, as in undo.
							int penColor = signatureView.penPaint.getColor();
							for (int i = 0; i < history.size(); i++)
							{
								Object entry = history.get(i);
								if (entry instanceof Pair)
								{
									Canvas canvas = signatureView.bitmapCanvas;
									Pair pair = (Pair) entry;
									canvas.drawPath((Path) pair.first, (Paint) pair.second);
								}

								else
								{
									ArrayList segments = (ArrayList) entry;
									Integer strokeColor = signatureView.strokeColors.get(segments);
									if (strokeColor != null)
										signatureView.penPaint.setColor(strokeColor);
									for (int j = 0; j < segments.size(); j++)
									{
										StrokeSegment segment = (StrokeSegment) segments.get(j);
										float speed = segment.speed;
										// The step shrinks as the speed grows
										float step = speed > 1.6F && speed < 15.0F ? 0.0085F - speed * 0.0005F : 0.01F;
										for (float t = 0.0F; t < 1.0F; t += step)
										{
											TimedPoint start = segment.start;
											TimedPoint control = segment.control;
											float x1 = SignatureView.interpolate(start.x, control.x, t);
											float y1 = SignatureView.interpolate(start.y, control.y, t);
											TimedPoint end = segment.end;
											float x2 = SignatureView.interpolate(control.x, end.x, t);
											float y2 = SignatureView.interpolate(control.y, end.y, t);
											float x = SignatureView.interpolate(x1, x2, t);
											float y = SignatureView.interpolate(y1, y2, t);
											float startWidth = segment.startWidth;
											float width = (segment.endWidth - startWidth) * t + startWidth;
											Paint paint = signatureView.penPaint;
											paint.setStrokeWidth(Math.max(width, 1.0F));
											signatureView.bitmapCanvas.drawPoint(x, y, paint);
										}
									}
								}
							}
							signatureView.penPaint.setColor(penColor);
							signatureView.invalidate();
						}
					}
					return;
				}
			case 4:
				{
					// Eraser tool: the pen is deselected, its brush panel is hidden, and the
					// remembered eraser model becomes the selected brush.
					ImageView penLayout = activity.penLayout;
					if (penLayout == null)
						Intrinsics.throwUninitializedPropertyAccessException("penLayout");

					else penLayout.setSelected(false);

					View brushContainer = activity.brushContainer;
					if (brushContainer == null)
						Intrinsics.throwUninitializedPropertyAccessException("brushContainer");

					else brushContainer.setVisibility(8);
					// If no eraser was ever chosen, initialEraser is null, so selectBrush is set
					// to null and the check below throws.
					BrushModel selectedBrush = activity.initialEraser;
					activity.selectBrush = selectedBrush;
					SignatureView signatureView = activity.signatureView;
					if (signatureView == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else signatureView.setBrushStyle(selectedBrush);
					View eraserButton = activity.eraserButton;
					if (eraserButton == null)
						Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

					else if (eraserButton.isSelected())
					{
						CardView eraserContainer = activity.eraserContainer;
						if (eraserContainer == null)
							Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");

						else activity.showContainer(eraserContainer);
						ImageView eraserButton3 = activity.eraserButton;
						if (eraserButton3 == null)
							Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

						else eraserButton3.setSelected(true);
					}

					else
					{
						ImageView penLayout2 = activity.penLayout;
						if (penLayout2 == null)
							Intrinsics.throwUninitializedPropertyAccessException("penLayout");

						else penLayout2.setSelected(false);

						ImageView eraserButton2 = activity.eraserButton;
						if (eraserButton2 == null)
							Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

						else
						{
							eraserButton2.setSelected(true);
							// This model reaches the signature view only; selectBrush and
							// initialEraser still hold the model read above, so size changes edit
							// that one.
							BrushModel brushModel = new BrushModel(7, 2131230975, 2131230974, -16777216, 20);
							SignatureView signatureView2 = activity.signatureView;
							if (signatureView2 == null)
								Intrinsics.throwUninitializedPropertyAccessException("signatureView");

							else signatureView2.setBrushStyle(brushModel);
						}
					}

					return;
				}
			case 5:
				{
					// Shows the fix details panel and marks its button selected, while the pen,
					// eraser and text buttons are deselected.
					ImageView showDetails = activity.showDetails;
					if (showDetails == null)
						Intrinsics.throwUninitializedPropertyAccessException("showDetails");

					else showDetails.setSelected(true);

					CardView fixDetailsContainer = activity.fixdetailsContainer;
					if (fixDetailsContainer == null)
						Intrinsics.throwUninitializedPropertyAccessException("fixdetailsContainer");

					else activity.showContainer(fixDetailsContainer);
					ImageView penLayout = activity.penLayout;
					if (penLayout == null)
						Intrinsics.throwUninitializedPropertyAccessException("penLayout");

					else penLayout.setSelected(false);

					ImageView eraserButton = activity.eraserButton;
					if (eraserButton == null)
						Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

					else eraserButton.setSelected(false);

					ImageView textButton = activity.textBtn;
					if (textButton == null)
						Intrinsics.throwUninitializedPropertyAccessException("textBtn");

					else textButton.setSelected(false);

					return;
				}
			case 6:
				{
					SignatureView signatureView = activity.signatureView;
					if (signatureView == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else
					{
						// Resets the zoom and pan and leaves the drawn content as it is.
						signatureView.scale = 1.0F;
						signatureView.transformMatrix.reset();
						signatureView.invalidate();
					}

					return;
				}
			case 7:
				{
					// Text mode: the text button is selected, the other tools are deselected, the
					// eraser panel is hidden, the text entry is shown, and the drawing view and
					// eraser button are hidden.
					ImageView textButton = activity.textBtn;
					if (textButton == null)
						Intrinsics.throwUninitializedPropertyAccessException("textBtn");

					else textButton.setSelected(true);

					ImageView eraserButton = activity.eraserButton;
					if (eraserButton == null)
						Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

					else eraserButton.setSelected(false);

					ImageView penLayout = activity.penLayout;
					if (penLayout == null)
						Intrinsics.throwUninitializedPropertyAccessException("penLayout");

					else penLayout.setSelected(false);

					View eraserContainer = activity.eraserContainer;
					if (eraserContainer == null)
						Intrinsics.throwUninitializedPropertyAccessException("eraserContainer");

					else eraserContainer.setVisibility(8);
					View textSign = activity.textSign;
					if (textSign == null)
						Intrinsics.throwUninitializedPropertyAccessException("textSign");

					else textSign.setVisibility(0);
					View signatureView2 = activity.signatureView;
					if (signatureView2 == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else signatureView2.setVisibility(8);
					View eraserButton2 = activity.eraserButton;
					if (eraserButton2 == null)
						Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

					else eraserButton2.setVisibility(8);
					// Marks the activity as no longer in draw mode once the views have been
					// switched.
					activity.isDrawMode = false;
					return;
				}
			case 8:
				{
					SignatureView signatureView = activity.signatureView;
					if (signatureView == null)
						Intrinsics.throwUninitializedPropertyAccessException("signatureView");

					else
					{
						// Wipes the canvas to transparent and empties the current stroke and the
						// undo list, so undo has nothing left to replay.
						signatureView.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
						signatureView.currentStroke.clear();
						signatureView.undoHistory.clear();
						// Dropping replayBase means a later undo or redo starts from a blank
						// bitmap rather than from the image placed before the wipe.
						signatureView.replayBase = null;
						// Sets the baseline and placeholder flags back on for the emptied view.
						signatureView.showBaseline = true;
						signatureView.showPlaceholder = true;
						signatureView.invalidate();
					}
					return;
				}
			case 9:
				{
					// Actions 9, 10, 11 and any other value only hide the open panels.
					activity.hideAllContainers();
					return;
				}
		  case 10:
				{
					activity.hideAllContainers();
					return;
				}
			case 11:
				{
					activity.hideAllContainers();
					return;
				}
			default:
				{
					activity.hideAllContainers();
					return;
				}
		}
	}
}
