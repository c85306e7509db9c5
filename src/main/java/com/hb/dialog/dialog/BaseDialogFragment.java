/*
 * Builds a themed dialog view from parts that a subclass chooses. onCreateView makes a
 * DialogBuilder, hands it to the subclass's configure and calls build. build reads colors from the
 * sdlDialogStyle theme attribute, inflates a title layout and appends the message, custom view,
 * list and button sections to that layout's content container in that order. onCreateDialog
 * separately creates the window with the style's background and the cancel-on-touch-outside
 * argument. Buttons get fixed ids, so the getter methods can find them in the built view
 * afterwards.
 */
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.dialog.R;

public abstract class BaseDialogFragment extends DialogFragment {

	/**********************************************************************
	 * Protected | Inner Classes
	 **********************************************************************/
	protected static class DialogBuilder {

		/** State sets of the background drawables */
		private static final int[] statePressed = { android.R.attr.state_pressed };
		private static final int[] stateFocused = { android.R.attr.state_focused };
		private static final int[] stateEnabled = { android.R.attr.state_enabled };

		/** Fields from constructor */
		private final Context context;
		private final DialogFragment fragment;
		/**
		 * Every section is inflated with a parent but with attachToRoot false, so the parent only
		 * supplies layout params and each section is added by an explicit addView.
		 */
		private final LayoutInflater inflater;
		/**
		 * Used only as the layout-params parent of the title layout; build returns that layout
		 * without attaching it.
		 */
		private final ViewGroup container;

		/** Action/content fields */
		private CharSequence title = null;
		/**
		 * No setter writes the color fields below; build fills them from the dialog style before
		 * creating the views that use them.
		 */
		private int titleTextColor;
		private int titleSeparatorColor;
		private Drawable titleIcon;
		private CharSequence message;
		private int messageTextColor;
		private CharSequence positiveText;
		private OnClickListener positiveListener;
		private CharSequence negativeText;
		private OnClickListener negativeListener;
		private CharSequence neutralText;
		private OnClickListener neutralListener;
		private View customView;
		/**
		 * Padding is applied to the custom view's placeholder only when this is true;
		 * setCustomView clears it, so padding from an earlier call is not kept.
		 */
		private boolean hasCustomPadding;
		private int customPaddingLeft;
		private int customPaddingTop;
		private int customPaddingRight;
		private int customPaddingBottom;
		private ListAdapter listAdapter;
		private OnItemClickListener listItemClickListener;
		/**
		 * Index passed to ListView.setSelection in build, where -1 skips that call; it stays 0
		 * unless setItems is called and is used only when an adapter is set.
		 */
		private int listSelection;
		private int buttonSeparatorColor;
		private ColorStateList buttonTextColor;
		private int buttonNormalColor;
		private int buttonPressedColor;
		private int buttonFocusedColor;
		/**
		 * The list item colors are read in build only when an adapter is set; otherwise they stay
		 * 0 and are never used.
		 */
		private int listItemSeparatorColor;
		private int listItemNormalColor;
		private int listItemPressedColor;
		private int listItemFocusedColor;

		/**********************************************************************
		 * Public | Constructor
		 **********************************************************************/
		public DialogBuilder(DialogFragment pFragment, Context pContext, LayoutInflater pInflater, ViewGroup pContainer) {
			fragment = pFragment;
			context = pContext;
			container = pContainer;
			inflater = pInflater;
		}

		/**********************************************************************
		 * Public | Methods
		 **********************************************************************/
		public LayoutInflater getInflater() {
			return inflater;
		}

		public DialogBuilder setTitle(int pTitleId) {
			// The text is resolved right away through the builder's context; getText throws
			// Resources.NotFoundException for an unknown id.
			title = context.getText(pTitleId);
			return this;
		}
		
		public DialogBuilder setTitle(CharSequence pTitle) {
			title = pTitle;
			return this;
		}

		public DialogBuilder setTitleIcon(Drawable pIcon) {
			titleIcon = pIcon;
			return this;
		}

		public DialogBuilder setTitleIconResource(int pResId) {
			// The drawable is loaded now, and its intrinsic bounds size the icon drawn left of the
			// title.
			titleIcon = context.getResources().getDrawable(pResId);
			return this;
		}

		public DialogBuilder setMessage(int pMessageId) {
			message = context.getText(pMessageId);
			return this;
		}
		
		public DialogBuilder setMessage(CharSequence pMessage) {
			message = pMessage;
			return this;
		}

		public DialogBuilder setPositiveButton(int pTextId, OnClickListener pListener) {
			positiveText = context.getText(pTextId);
			positiveListener = pListener;
			return this;
		}

		public DialogBuilder setPositiveButton(CharSequence pText, OnClickListener pListener) {
			positiveText = pText;
			positiveListener = pListener;
			return this;
		}

		public DialogBuilder setNegativeButton(int pTextId, OnClickListener pListener) {
			negativeText = context.getText(pTextId);
			negativeListener = pListener;
			return this;
		}

		public DialogBuilder setNegativeButton(CharSequence pText, OnClickListener pListener) {
			negativeText = pText;
			negativeListener = pListener;
			return this;
		}

		public DialogBuilder setNeutralButton(int pTextId, OnClickListener pListener) {
			neutralText = context.getText(pTextId);
			neutralListener = pListener;
			return this;
		}

		public DialogBuilder setNeutralButton(CharSequence pText, OnClickListener pListener) {
			neutralText = pText;
			neutralListener = pListener;
			return this;
		}

		public DialogBuilder setCustomView(View pView) {
			customView = pView;
			hasCustomPadding = false;
			return this;
		}

		/**
		 * The padding is in pixels and is set on the FrameLayout placeholder around the view, not
		 * on the view itself.
		 */
		public DialogBuilder setCustomViewWithPadding(View pView, int pPaddingLeft, int pPaddingTop, int pPaddingRight, int pPaddingBottom) {
			customView = pView;
			hasCustomPadding = true;
			customPaddingLeft = pPaddingLeft;
			customPaddingTop = pPaddingTop;
			customPaddingRight = pPaddingRight;
			customPaddingBottom = pPaddingBottom;
			return this;
		}

		/**
		 * A later call replaces the adapter, selection and listener together; a null adapter turns
		 * the list section off.
		 */
		public DialogBuilder setItems(ListAdapter pAdapter, int pSelection, OnItemClickListener pListener) {
			listAdapter = pAdapter;
			listItemClickListener = pListener;
			listSelection = pSelection;
			return this;
		}

		/**
		 * Must run after all setters: each call reads the current settings, resolves colors anew
		 * and inflates a fresh view tree.
		 */
		public View build() {
			Resources res = context.getResources();

			// Get default colors of content
			int defTitleColor = res.getColor(R.color.sdl_title_text_dark);
			int defTitleSeparatorColor = res.getColor(R.color.sdl_title_separator_dark);
			int defMessageColor = res.getColor(R.color.sdl_message_text_dark);
			ColorStateList defButtonTextColor = res.getColorStateList(R.color.sdl_button_text_dark);
			int defButtonSeparatorColor = res.getColor(R.color.sdl_button_separator_dark);
			int defButtonBkgNormalColor = res.getColor(R.color.sdl_button_normal_dark);
			int defButtonBkgPressedColor = res.getColor(R.color.sdl_button_pressed_dark);
			int defButtonBkgFocusedColor = res.getColor(R.color.sdl_button_focused_dark);

			// Read colors from the dialog style, falling back to the defaults
			TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle, R.attr.sdlDialogStyle, 0);
			// Example: if the theme's sdlDialogStyle sets no titleTextColors, getColor returns
			// defTitleColor, the sdl_title_text_dark resource.
			titleTextColor = a.getColor(R.styleable.DialogStyle_titleTextColors, defTitleColor);
			titleSeparatorColor = a.getColor(R.styleable.DialogStyle_titleSeparatorColor, defTitleSeparatorColor);
			messageTextColor = a.getColor(R.styleable.DialogStyle_messageTextColor, defMessageColor);
			// getColorStateList takes no default and returns null for an unset attribute, hence
			// the explicit fallback.
			buttonTextColor = a.getColorStateList(R.styleable.DialogStyle_buttonTextColor);
			if (buttonTextColor == null) {
				buttonTextColor = defButtonTextColor;
			}
			buttonSeparatorColor = a.getColor(R.styleable.DialogStyle_buttonSeparatorColor, defButtonSeparatorColor);
			buttonNormalColor = a.getColor(R.styleable.DialogStyle_buttonBackgroundColorNormal, defButtonBkgNormalColor);
			buttonPressedColor = a.getColor(R.styleable.DialogStyle_buttonBackgroundColorPressed, defButtonBkgPressedColor);
			buttonFocusedColor = a.getColor(R.styleable.DialogStyle_buttonBackgroundColorFocused, defButtonBkgFocusedColor);

			// Get default list item colors if a ListAdapter is present
			if (listAdapter != null) {
				int defListItemSeparatorColor = res.getColor(R.color.sdl_list_item_separator_dark);
				int defListItemColorNormal = res.getColor(R.color.sdl_button_normal_dark);
				int defListItemColorFocused = res.getColor(R.color.sdl_button_focused_dark);
				int defListItemColorPressed = res.getColor(R.color.sdl_button_pressed_dark);
				// List item backgrounds fall back to the button background colors, while the
				// divider has its own default resource.
				listItemSeparatorColor = a.getColor(R.styleable.DialogStyle_listItemSeparatorColor, defListItemSeparatorColor);
				listItemNormalColor = a.getColor(R.styleable.DialogStyle_listItemColorNormal, defListItemColorNormal);
				listItemFocusedColor = a.getColor(R.styleable.DialogStyle_listItemColorFocused, defListItemColorFocused);
				listItemPressedColor = a.getColor(R.styleable.DialogStyle_listItemColorPressed, defListItemColorPressed);
			}
			// Recycled only after the last read above, because a TypedArray must not be used once
			// recycled.
			a.recycle();

			// Configure title view
			View titleView = createTitleView();
			// Content sections go into the sdl__content LinearLayout inside the title layout,
			// which is why the title layout is the root that is returned.
			LinearLayout content = (LinearLayout) titleView.findViewById(R.id.sdl__content);

			// Configure content view with message view
			if (message != null) {
				View contentSection = inflater.inflate(R.layout.dialog_part_message, content, false);
				TextView messageView = (TextView) contentSection.findViewById(R.id.sdl__message);
				messageView.setTextColor(messageTextColor);
				messageView.setText(message);
				content.addView(contentSection);
			}

			// Configure content view with custom View
			if (customView != null) {
				FrameLayout contentSection = (FrameLayout) inflater.inflate(R.layout.dialog_part_custom, content, false);
				FrameLayout contentPlaceholder = (FrameLayout) contentSection.findViewById(R.id.sdl__custom);
				// The custom view fills the placeholder; if the view already has a parent, for
				// example from an earlier build, addView throws IllegalStateException.
				contentPlaceholder.addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				if (hasCustomPadding) {
					contentPlaceholder.setPadding(customPaddingLeft, customPaddingTop, customPaddingRight, customPaddingBottom);
				}
				content.addView(contentSection);
			}

			// Configure content view with ListView
			if (listAdapter != null) {
				ListView list = (ListView) inflater.inflate(R.layout.dialog_part_list, content, false);
				list.setAdapter(listAdapter);
				// Each divider is a ColorDrawable of listItemSeparatorColor, one pixel high.
				list.setDivider(createListDivider());
				list.setDividerHeight(1);
				// The selector draws the pressed, focused or normal item color behind the row.
				list.setSelector(createListItemBackground());
				list.setOnItemClickListener(listItemClickListener);
				if (listSelection != -1) {
					list.setSelection(listSelection);
				}
				content.addView(list);
			}

			addButtonPanel(content);

			return titleView;
		}

		/** Adds the button panel if there are any buttons to display */
		private void addButtonPanel(LinearLayout pParent) {
			// When no button text is set, neither the panel nor its horizontal separator is added.
			if (negativeText != null || neutralText != null || positiveText != null) {
				View buttonsSection = inflater.inflate(R.layout.dialog_part_button_panel, pParent, false);
				LinearLayout viewRef = (LinearLayout) buttonsSection.findViewById(R.id.dialog_button_panel);

				View horizontalSeparator = (View) buttonsSection.findViewById(R.id.dialog_horizontal_separator);
				horizontalSeparator.setBackgroundDrawable(new ColorDrawable(buttonSeparatorColor));

				// hasButton is threaded through the add calls so that a separator goes only
				// between two buttons, never before the first. Example on API 14 or later with
				// only negative and positive set: negative is added with no separator, neutral is
				// skipped and keeps true, and positive gets a separator first, giving negative,
				// separator, positive.
				boolean hasButton = false;

				// Add proper buttons in order depending on Android platform
				if (Build.VERSION.SDK_INT < 14) {
					// Order below API 14 is positive, neutral, negative; from API 14 on it is
					// negative, neutral, positive.
					hasButton = addPositiveButton(viewRef, hasButton);
					hasButton = addNeutralButton(viewRef, hasButton);
					hasButton = addNegativeButton(viewRef, hasButton);
				} else {
					hasButton = addNegativeButton(viewRef, hasButton);
					hasButton = addNeutralButton(viewRef, hasButton);
					hasButton = addPositiveButton(viewRef, hasButton);
				}

				// Finally, add the panel to the main view
				pParent.addView(buttonsSection);
			}
		}

		private View createTitleView() {
			// The title layout also holds the content container, so it is inflated even when there
			// is no title.
			View view = inflater.inflate(R.layout.dialog_part_title, container, false);
			TextView titleView = (TextView) view.findViewById(R.id.sdl__title);
			View titleSeparator = view.findViewById(R.id.sdl__titleDivider);

			if (title != null) {
				titleView.setText(title);
				titleView.setTextColor(titleTextColor);
				// The icon is shown only together with a title, placed at its left with grid_2
				// padding.
				if (titleIcon != null) {
					titleView.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
					titleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.grid_2));
				}
				titleSeparator.setBackgroundDrawable(new ColorDrawable(titleSeparatorColor));
			} else {
				// If no title, hide the title and its separator
				titleView.setVisibility(View.GONE);
				titleSeparator.setVisibility(View.GONE);
			}

			return view;
		}

		/**
		 * Adds the neutral button, preceded by a separator if pParent already holds a button, and
		 * returns whether any button has been added so far.
		 */
		private boolean addNeutralButton(ViewGroup pParent, boolean pHasButton) {
			if (neutralText != null) {
				if (pHasButton) {
					addButtonSeparator(pParent);
				}

				Button neutralButton = (Button) inflater.inflate(R.layout.dialog_part_button, pParent, false);
				neutralButton.setId(R.id.sdl__neutral_button);
				neutralButton.setText(neutralText);
				neutralButton.setTextColor(buttonTextColor);
				// Each button gets its own drawable, because a single StateListDrawable shared by
				// several views would share its pressed state.
				neutralButton.setBackgroundDrawable(createButtonBackground());
				neutralButton.setOnClickListener(neutralListener);
				pParent.addView(neutralButton);
				pHasButton = true;
			}
			return pHasButton;
		}

		/**
		 * Same steps as addNeutralButton, for the positive text and listener, using the id that
		 * getPositiveButton looks up.
		 */
		private boolean addPositiveButton(ViewGroup pParent, boolean pHasButton) {
			if (positiveText != null) {
				if (pHasButton) {
					addButtonSeparator(pParent);
				}

				Button positiveButton = (Button) inflater.inflate(R.layout.dialog_part_button, pParent, false);
				positiveButton.setId(R.id.sdl__positive_button);
				positiveButton.setText(positiveText);
				positiveButton.setTextColor(buttonTextColor);
				positiveButton.setBackgroundDrawable(createButtonBackground());
				positiveButton.setOnClickListener(positiveListener);
				pParent.addView(positiveButton);
				pHasButton = true;
			}
			return pHasButton;
		}

		/**
		 * Same steps as addNeutralButton, for the negative text and listener, using the id that
		 * getNegativeButton looks up.
		 */
		private boolean addNegativeButton(ViewGroup pParent, boolean pHasButton) {
			if (negativeText != null) {
				if (pHasButton) {
					addButtonSeparator(pParent);
				}

				Button negativeButton = (Button) inflater.inflate(R.layout.dialog_part_button, pParent, false);
				negativeButton.setId(R.id.sdl__negative_button);
				negativeButton.setText(negativeText);
				negativeButton.setTextColor(buttonTextColor);
				negativeButton.setBackgroundDrawable(createButtonBackground());
				negativeButton.setOnClickListener(negativeListener);
				pParent.addView(negativeButton);
				pHasButton = true;
			}
			return pHasButton;
		}

		private void addButtonSeparator(ViewGroup pParent) {
			// Add a divider between buttons
			View buttonSeparatorSection = inflater.inflate(R.layout.dialog_part_button_separator, pParent, false);
			View buttonSeparatorView = buttonSeparatorSection.findViewById(R.id.dialog_button_separator);
			buttonSeparatorView.setBackgroundDrawable(new ColorDrawable(buttonSeparatorColor));
			pParent.addView(buttonSeparatorSection);
		}

		/**
		 * A StateListDrawable uses the first entry whose state set matches, so pressed wins over
		 * focused and focused wins over plain enabled; a disabled button matches none of the
		 * three.
		 */
		private StateListDrawable createButtonBackground() {
			ColorDrawable normalState = new ColorDrawable(buttonNormalColor);
			ColorDrawable pressedState = new ColorDrawable(buttonPressedColor);
			ColorDrawable focusedState = new ColorDrawable(buttonFocusedColor);
			StateListDrawable button = new StateListDrawable();
			button.addState(statePressed, pressedState);
			button.addState(stateFocused, focusedState);
			button.addState(stateEnabled, normalState);
			return button;
		}

		/**
		 * Same state order as the button background, used here as the list selector.
		 */
		private StateListDrawable createListItemBackground() {
			ColorDrawable normalState = new ColorDrawable(listItemNormalColor);
			ColorDrawable pressedState = new ColorDrawable(listItemPressedColor);
			ColorDrawable focusedState = new ColorDrawable(listItemFocusedColor);
			StateListDrawable listItem = new StateListDrawable();
			listItem.addState(statePressed, pressedState);
			listItem.addState(stateFocused, focusedState);
			listItem.addState(stateEnabled, normalState);
			return listItem;
		}

		private ColorDrawable createListDivider() {
			ColorDrawable divider = new ColorDrawable(listItemSeparatorColor);
			return divider;
		}
	}

	/**********************************************************************
	 * Protected | Methods
	 **********************************************************************/
	/** Abstract method which must be overridden by subclass */
	protected abstract DialogBuilder configure(DialogBuilder pBuilder);

	/**
	 * Like the other two getters, returns null before the view exists, and also when no positive
	 * text was set, because the button is then never added.
	 */
	protected Button getPositiveButton() {
		return getView() != null ? (Button) getView().findViewById(R.id.sdl__positive_button) : null;
	}

	protected Button getNegativeButton() {
		return getView() != null ? (Button) getView().findViewById(R.id.sdl__negative_button) : null;
	}

	protected Button getNeutralButton() {
		return getView() != null ? (Button) getView().findViewById(R.id.sdl__neutral_button) : null;
	}

	/**********************************************************************
	 * Public | Methods
	 **********************************************************************/
	/**
	 * Adds this dialog in a transaction that is committed allowing state loss.
	 */
	public void showAllowingStateLoss(FragmentManager pManager, String pTag) {
		// commitAllowingStateLoss lets the add run even after the activity has saved its state;
		// the dialog is then missing from that saved state and can be lost on restore.
		FragmentTransaction fragmentTransaction = pManager.beginTransaction();
		fragmentTransaction.add(this, pTag);
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.SDL_Dialog);
		// Use the dialog style's background for the window
		TypedArray a = getActivity().getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle, R.attr.sdlDialogStyle, 0);
		// TypedArray.getDrawable returns null for an unset attribute, which leaves the window with
		// no background drawable.
		Drawable backgroundDrawable = a.getDrawable(R.styleable.DialogStyle_dialogBackground);
		a.recycle();
		dialog.getWindow().setBackgroundDrawable(backgroundDrawable);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// A missing cancelable_oto key reads as false; with no arguments at all, the Dialog
			// keeps its own default.
			dialog.setCanceledOnTouchOutside(arguments.getBoolean("cancelable_oto"));
		}
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
		// A new builder is made each time the view is created, so configure runs again whenever
		// the view is recreated.
		DialogBuilder dialogBuilder = new DialogBuilder(this, getActivity(), inflater, container);
		return configure(dialogBuilder).build();
	}
	
	/**
     * Clears the dismiss message of a retained instance's dialog before the view is destroyed.
     */
    @Override
	public void onDestroyView() {
    	if (getDialog() != null && getRetainInstance()) {
    		// The fragment learns of its dialog's dismissal through this message; clearing it
    		// stops the view teardown of a retained instance from being reported as a dismissal.
    		getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
