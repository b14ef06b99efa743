/*
 * Shows one event attendee's sale items so the user can pick a head-count option and any optional
 * extras, enter quantities and comments, and watch the running total. The attendee arrives as a
 * JSON argument. Its items are split into a head-count list shown in a ListView and optional items
 * built as hand-made rows inside linParent. Every selection or quantity change mutates the shared
 * EventSaleItem objects and recomputes the total from the attendee's full item list. The top bar
 * tick validates the optional quantities, writes items and comments back onto the attendee, pops
 * this screen, and hands the attendee to the target fragment.
 */
package com.normevo.foxland.fragments.events;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.normevo.foxland.R;
import com.normevo.foxland.adapters.abstracts.ArrayListAdapter;
import com.normevo.foxland.callbacks.OnItemClickCallback;
import com.normevo.foxland.coredata.Member;
import com.normevo.foxland.customviews.AnyEditTextView;
import com.normevo.foxland.customviews.AnyTextView;
import com.normevo.foxland.customviews.CustomTopBar;
import com.normevo.foxland.customviews.ScrollListenerListView;
import com.normevo.foxland.dao.Configuration;
import com.normevo.foxland.dialogs.ConfirmationDialog;
import com.normevo.foxland.fragments.abstracts.BaseFragment;
import com.normevo.foxland.model.event.EventAttendee;
import com.normevo.foxland.model.event.EventSaleItem;
import com.normevo.foxland.utils.Utilities;
import com.normevo.foxland.viewbinders.HeadCountBinder;

import java.util.ArrayList;

/**
 * Acts as its own click, touch and item callback so the adapters, binders and views it creates can
 * report back to it.
 */
public class EventReservationSalesItemFragment extends BaseFragment implements View.OnClickListener, OnItemClickCallback,View.OnTouchListener {
	private ArrayListAdapter<EventSaleItem> adapterMoreOptions;
	private ArrayListAdapter<EventSaleItem> adapterHeadCount;
	@Bind(R.id.txtTotalCharges)
	TextView txtTotalCharges;
	@Bind(R.id.listMenu)
	ScrollListenerListView listHeadCount;
	@Bind(R.id.linBottom)
	LinearLayout linBottom;
	View view;
	@Bind(R.id.linParent)
	LinearLayout linParent;
	@Bind(R.id.linHeadCountH2)
	LinearLayout linHeadCountH2;
	@Bind(R.id.listOptionalItems)
	ScrollListenerListView listOptionalItems;
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	@Bind(R.id.txtGuestType)
	TextView txtGuestType;
	@Bind(R.id.txtTotalChargesAmount)
	TextView txtTotalChargesAmount;
	@Bind(R.id.edtFieldComments)
	com.normevo.foxland.customviews.AnyEditTextView edtFieldComments;
	@Bind(R.id.linOptionalItems)
	LinearLayout linOptionalItems;
	@Bind(R.id.linPanelBottom)
	LinearLayout linPanelBottom;
	@Bind(R.id.txtLblComments)
	com.normevo.foxland.customviews.AnyTextView txtLblComments;
	@Bind(R.id.linSearchBottom)
	LinearLayout linSearchBottom;
	@Bind(R.id.txtHeadCounts)
	com.normevo.foxland.customviews.AnyTextView txtHeadCounts;
	@Bind(R.id.linHeadCount)
	LinearLayout linHeadCount;
	@Bind(R.id.txtLblOptionalItems)
	com.normevo.foxland.customviews.AnyTextView txtLblOptionalItems;
	/**
	 * These two lists hold the same EventSaleItem objects as eventAttendee's own list, so a
	 * selection or quantity change made through either list also shows in
	 * calculateSalesItemsPrices.
	 */
	private ArrayList<EventSaleItem> optionalItems=new ArrayList<>();
	private EventAttendee eventAttendee;
	ArrayList<EventSaleItem> headCountItems = new ArrayList<>();
	/**
	 * The fragment that receives the edited attendee when the tick is pressed.
	 */
	EventReservationScreen2Fragment callBackFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callBackFragment=(EventReservationScreen2Fragment)getTargetFragment();
		String eventAttendeeObject=getArguments().getString("event_attendee");
		Gson gson=new Gson();
		setEventAttendee(gson.fromJson(eventAttendeeObject,EventAttendee.class));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_event_reservation_sales_item, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	private ArrayList<Member> loadDummyList() {
		ArrayList<Member> members = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			members.add(Configuration.getInstance().getMember());
		}
		return members;
	}
	/**
	 * Sorts each sale item by its head-count flag: head-count items go to headCountItems and the
	 * rest to optionalItems. With a null attendee or item list both lists stay empty.
	 */
	private void populateSaleItemList(){
		if(eventAttendee!=null && eventAttendee.getEventSaleItems()!=null){
			for (EventSaleItem eventSaleItem:eventAttendee.getEventSaleItems()){
				if(eventSaleItem.getIsHeadCountItem()){
					headCountItems.add(eventSaleItem);
				}else{
					optionalItems.add(eventSaleItem);
				}
			}
		}
	}
	@Override
	protected void setEventListeners() {

	}

	@Override
	protected void applyFragmentTheme() {
		// The comment box's background shape is tinted with the theme's divider colour, so its
		// border matches the dividers elsewhere.
		themeManager.applySecondaryColor(linHeadCountH2);
		themeManager.applySecondaryColor(linOptionalItems);
		themeManager.applyH2ViewStyle(linPanelBottom);
		themeManager.applyH2TextStyle(txtHeadCounts);
		themeManager.applyPrimaryFontColor(txtTotalCharges);
		themeManager.applyPrimaryFontColor(txtTotalChargesAmount);
		themeManager.applyB1TextStyle(txtLblComments);
		themeManager.applyB1TextStyle(edtFieldComments);
		themeManager.applyH2TextStyle(txtLblOptionalItems);
		themeManager.applyPrimaryColor(listOptionalItems);
		themeManager.applyPrimaryFontColor(txtGuestType);
		themeManager.setShapeBackgroundColorEditText(edtFieldComments.getBackground(),theme.getPalette().getDividerColor().getColorCode());
	}

	@Override
	public CustomTopBar getCustomTopBar() {
		return super.getCustomTopBar();
	}

	@Override
	public void setEditDoneListener(EditText textField,OnItemClickCallback onItemClickListener) {
		super.setEditDoneListener(textField, onItemClickListener);
	}

	/**
	 * populateSaleItemList must run first, because both the optional rows and the head-count
	 * adapter are built from the lists it fills. The final setPrices call shows the total for
	 * whatever items arrive already selected.
	 */
	private void initViews() {
		populateSaleItemList();

		edtFieldComments.setText(eventAttendee.getComments());
		txtGuestType.setText(eventAttendee.getIsChild() ? "(Child)" : "(Adult)");
		if (optionalItems != null && !optionalItems.isEmpty()) {
			addOptionalItems(optionalItems);
		}
		adapterHeadCount = new ArrayListAdapter<>(getActivity(), headCountItems,new HeadCountBinder(getActivity(),this));
		listHeadCount.setAdapter(adapterHeadCount);
		listOptionalItems.setAdapter(adapterMoreOptions);
		listOptionalItems.setOnTouchListener(this);
		listHeadCount.setOnTouchListener(this);
		linParent.setOnTouchListener(this);
		scrollView.setOnTouchListener(this);
		// Tapping an optional list entry flips its selection, then the total is recomputed and the
		// list is redrawn.
		listOptionalItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventSaleItem eventSaleItem = adapterMoreOptions.getItem(position);
				eventSaleItem.setSelected(!eventSaleItem.isSelected());
				setPrices();
				adapterMoreOptions.notifyDataSetChanged();
			}
		});

		listHeadCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EventSaleItem eventSaleItem = adapterHeadCount.getItem(position);
				// Head-count choices are single-select: the tapped item, matched by
				// getEventSalesItemId, becomes the only selected one. With a single head-count
				// item the tap changes nothing.
				if(headCountItems!=null && headCountItems.size()>1){
					if (headCountItems!= null) {
						for (EventSaleItem saleItem : headCountItems) {
							if (eventSaleItem.getEventSalesItemId().equals(saleItem.getEventSalesItemId())) {
								saleItem.setSelected(true);
							} else {
								saleItem.setSelected(false);
							}
						}
					}
					setPrices();
					adapterHeadCount.notifyDataSetChanged();
				}
			}
		});
		txtGuestType.setText(eventAttendee.getIsChild() ? "(Child)" : "(Adult)");
		setPrices();
	}

	/**
	 * Rows are appended to linParent in list order, and validateOptionalItems depends on that
	 * order to find each item's row by index.
	 */
	private void addOptionalItems(ArrayList<EventSaleItem> optionalItems) {
		for (EventSaleItem eventSaleItem : optionalItems) {
			addOptionalItemRow(linParent, eventSaleItem);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bottom menu is configured using this class's simple name as the key.
		handleBottomMenu(EventReservationSalesItemFragment.class.getSimpleName());
	}

	public static BaseFragment newInstance() {
		return new EventReservationSalesItemFragment();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void setCustomTopBar(CustomTopBar topBar) {
		super.setCustomTopBar(topBar);
		// The tick saves the attendee. When there are optional items it first requires every
		// selected one to have a quantity, and stays on this screen if any does not.
		topBar.setRightMenuClickListener(R.drawable.ic_white_tick, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(optionalItems!=null && !optionalItems.isEmpty()) {
                    if(validateOptionalItems(linParent,optionalItems)) {
                        eventAttendee.setComments(getText(edtFieldComments));
                        ArrayList<EventSaleItem> saleItems = new ArrayList<>();
                        // The attendee's items are replaced by the head-count items followed by
                        // the optional items. These are the same objects it arrived with, now
                        // carrying the user's selections and quantities.
                        saleItems.addAll(headCountItems);
                        saleItems.addAll(optionalItems);
                        eventAttendee.setEventSaleItems(saleItems);
                        // The screen is popped before the target fragment gets the updated
                        // attendee.
                        getMainActivity().onBackPressed();
                        callBackFragment.onCallBacReceived(eventAttendee);
                    }
                }else{
						eventAttendee.setComments(getText(edtFieldComments));
						ArrayList<EventSaleItem> saleItems = new ArrayList<>();
						saleItems.addAll(headCountItems);
						saleItems.addAll(optionalItems);
                        eventAttendee.setEventSaleItems(saleItems);
						getMainActivity().onBackPressed();
						callBackFragment.onCallBacReceived(eventAttendee);
                }
			}
		});
		if (eventAttendee != null) {
			// A null first or last name becomes an empty string, so the title never shows the text
			// "null".
			topBar.setTitle((eventAttendee.getFirstName()==null?"":eventAttendee.getFirstName()) + " " + (eventAttendee.getLastName()==null?"":eventAttendee.getLastName()));
		}
	}

    /**
     * Returns false at the first selected optional item whose quantity is 0: it focuses that row's
     * count field and shows a message. Otherwise it returns true. The quantity comparison unboxes
     * safely because addOptionalItemRow has already replaced any null quantity with 0.
     */
    private boolean validateOptionalItems(LinearLayout linParent, ArrayList<EventSaleItem> optionalItems) {
        boolean isValid = false;
        int index=0;
        for (EventSaleItem eventSaleItem:optionalItems){
            if(eventSaleItem.isSelected() &&  eventSaleItem.getQuantity()==0){
				// Rows in linParent were added in the same order as optionalItems
				LinearLayout linearLayout = (LinearLayout) linParent.getChildAt(index);
				// Each row's root holds an inner layout at child 0, and that inner layout contains
				// the count field.
				LinearLayout innerLayout = (LinearLayout) linearLayout.getChildAt(0);
				AnyEditTextView txtCount=(AnyEditTextView)innerLayout.findViewById(R.id.txtCount);
				txtCount.requestFocus();
                showInfoDialog("Please enter minimum 1 quantity");
                return isValid;
            }
            index=index+1;
        }

        isValid=true;
        return isValid;
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txtShowSideMenu:
				showDialog();
				break;
			case R.id.txtName: {
				EventSaleItem eventSaleItem = (EventSaleItem) v.getTag();
				eventSaleItem.setSelected(!eventSaleItem.isSelected());
				setPrices();
				adapterMoreOptions.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Writes the fixed label and the total from calculateSalesItemsPrices, formatted as currency.
	 */
	private void setPrices() {
		txtTotalCharges.setText("Total:");
        txtTotalChargesAmount.setText(Utilities.getCurrencyWithAmountInt(calculateSalesItemsPrices()));
	}

	public void showDialog() {
		ConfirmationDialog termsDialog = new ConfirmationDialog();
		termsDialog.show(getActivity().getSupportFragmentManager(), termsDialog.getClass().getSimpleName());
	}

	public EventAttendee getEventAttendee() {
		return eventAttendee;
	}

	public void setEventAttendee(EventAttendee eventAttendee) {
		this.eventAttendee = eventAttendee;
	}
	/**
	 * Sums the selected items from the attendee's full list and expects that list to be non-null.
	 * A head-count item adds price minus discount once. An optional item adds (price minus
	 * discount) times its quantity. A null price or discount counts as nothing. Example: a
	 * selected head-count item at 50 with 5 off gives 45. A selected optional item at 10 with 2
	 * off and quantity 3 gives 30 - 6 = 24. The total is 69.
	 */
	private double calculateSalesItemsPrices(){
		double totalPrices=0;
		for (EventSaleItem saleItem:eventAttendee.getEventSaleItems()){
			if(saleItem.isSelected()) {
                if(saleItem.getIsHeadCountItem()){
                    if(saleItem.getPrice()!=null) {
                        totalPrices = totalPrices + saleItem.getPrice();
                    }
                    if(saleItem.getDiscount()!=null){
                        totalPrices=totalPrices-saleItem.getDiscount();
                    }
                }else{
                    // A null or zero quantity is charged as 1, so an item that is selected but has
                    // no count entered still adds one unit to the total.
                    double quantity=1;
                    if(saleItem.getQuantity()!=null && saleItem.getQuantity()!=0){
                        quantity=saleItem.getQuantity();
                    }
                    if(saleItem.getPrice()!=null) {
                        totalPrices = totalPrices + (saleItem.getPrice() * quantity);
                    }
                    if(saleItem.getDiscount()!=null){
                        totalPrices=totalPrices-(saleItem.getDiscount()*quantity);
                    }
                }

			}
		}
		return totalPrices;
	}

	@Override
	public void onItemClicked(Object object) {
		String quantityText = (String) object;
		if(!quantityText.toString().equalsIgnoreCase("")) {
			if (Double.parseDouble(quantityText.toString()) < 1) {
				showInfoDialog("Quantity can not be less than 1");
			}
		}else{
			showInfoDialog("Quantity can not be empty");
		}
	}

	/**
	 * Inflates one optional-item row and fills it from the item. It tags the row, the tick icon
	 * and the count field with the item and wires the handlers that keep the item and the total in
	 * step. Finally it appends the row to the given parent.
	 */
	private void addOptionalItemRow(LinearLayout linChildParent, final EventSaleItem eventSaleItem) {
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemRow = inflater.inflate(R.layout.list_item_more_options, null);
		AnyTextView txtName = (AnyTextView) itemRow.findViewById(R.id.txtName);
		AnyTextView txtPrice = (AnyTextView) itemRow.findViewById(R.id.txtPrice);
		final ImageView imgOptionalClick = (ImageView) itemRow.findViewById(R.id.imgOptionalClick);
		imgOptionalClick.setTag(eventSaleItem);
		final AnyEditTextView txtCount = (AnyEditTextView) itemRow.findViewById(R.id.txtCount);
		LinearLayout linRoot = (LinearLayout) itemRow.findViewById(R.id.linRoot);
		linRoot.setTag(eventSaleItem);
		double quantity = 0;
        if(eventSaleItem.getQuantity()==null){
            quantity=0;
        }else{
            quantity=eventSaleItem.getQuantity();
        }
        // The row shows the unit price after discount: price 10 with discount 2 shows 8, and a
        // null price counts as 0.
        double price=eventSaleItem.getPrice()==null?0d:eventSaleItem.getPrice();
        if(eventSaleItem.getDiscount()!=null){
            price=price-eventSaleItem.getDiscount();
        }
		txtName.setText(eventSaleItem.getMenuItemName());
		txtPrice.setText(Utilities.getCurrencyWithAmountInt(price));
		// The count is shown truncated to a whole number. It is set before the TextWatcher is
		// attached, so filling the row does not mark the item selected.
		txtCount.setText((int) quantity+"");
		// Writing the quantity back turns a null quantity into 0, which validateOptionalItems and
		// calculateSalesItemsPrices rely on.
		eventSaleItem.setQuantity(quantity);
		txtCount.setTag(eventSaleItem);
		if (eventSaleItem.isSelected()) {
			imgOptionalClick.setVisibility(View.VISIBLE);
		}
		themeManager.applyBackgroundColor(linRoot);
		themeManager.applyB1TextStyle(txtName);
		themeManager.applyB1TextStyle(txtCount);
		themeManager.applyB1TextStyle(txtPrice);
		themeManager.applyIconsColorFilter(imgOptionalClick, theme.getTypography().getFontColor().getFontBackgroundColor().getColorCode());
		// Tapping the row toggles the selection and the tick icon together, then recomputes the
		// total.
		linRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utilities.hideKeyboard(getActivity());
				if (eventSaleItem.isSelected()) {
					eventSaleItem.setSelected(false);
					imgOptionalClick.setVisibility(View.INVISIBLE);
				} else {
					eventSaleItem.setSelected(true);
					imgOptionalClick.setVisibility(View.VISIBLE);
				}
				setPrices();
			}
		});
		txtCount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit to the count selects the item and shows its tick, even one that clears
				// the field.
				eventSaleItem.setSelected(true);
				imgOptionalClick.setVisibility(View.VISIBLE);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A value below 1 stores 0 and returns focus to the field. An empty field also
				// stores 0 but leaves the displayed total unchanged. Only a value of 1 or more
				// refreshes the total.
				if(!s.toString().equalsIgnoreCase("")) {
					if (Double.parseDouble(s.toString()) < 1) {
						eventSaleItem.setQuantity(0.0);
						hideOtherViews(txtCount);
					} else {
						eventSaleItem.setQuantity(Double.parseDouble(s.toString()));
						setPrices();
					}
				}else {
					eventSaleItem.setQuantity(0.0);
				}
			}
		});
		linChildParent.addView(itemRow);
	}
	/**
	 * Closes the keyboard but keeps focus on the count field that was given a quantity below 1.
	 */
	public void hideOtherViews(AnyEditTextView txtCount){
		Utilities.hideKeyboard(getActivity());
		txtCount.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			Utilities.hideKeyboard(getActivity());
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utilities.hideKeyboard(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		Log.e("Tag","On Pause");
		Utilities.hideKeyboard(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		Utilities.hideKeyboard(getActivity());
	}
}
