/*
 * Shows a titled dialog that combines a free-text box with an optional grid of choices, and hands
 * the typed text and the chosen item to a SubmitCallback on commit. The constructors only store
 * settings. onCreate inflates the layout, and initViews reads those settings to hide or show the
 * box and grid, restyle the buttons and title, and preset the text. The grid's ChoiceAdapter and
 * the text watcher both write selectedIndex, which onClick then reads to decide which checks to
 * run. Tapping a grid cell clears the box, and emptying the box drops the selection.
 */
package com.valdatro.handneartech.widget;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.SubmitCallback;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.util.ArrayList;

public class ChoiceInputDialog extends AlertDialog implements View.OnClickListener {
    private TextView titleView;
    private GridView gridView;
    /**
     * Choices shown in the grid, each drawn through toString(). Null or empty hides the grid and
     * leaves the text box as the only input.
     */
    private ArrayList<Object> items;
    private Button cancelButton;
    private Button commitButton;
    private Context context;
    private String hint;
    private String title;
    /**
     * -1 keeps the input type set in the layout; any other value is applied to the edit box in
     * initViews.
     */
    private int inputType = -1;
    private SubmitCallback callback;
    /**
     * When true, the cancel button is removed and the commit button is restyled to stand alone.
     */
    private boolean singleButton = false;
    ChoiceAdapter adapter;
    EditText inputEdit;
    /**
     * Index of the chosen grid item, or -1 for none. It is set by the constructors, grid taps and
     * the text watcher, and read by onClick and the adapter.
     */
    int selectedIndex;
    private boolean showKeyboard = false;
    /**
     * Hides the edit box; with a non-empty list, commit then requires a grid choice.
     */
    boolean inputHidden = false;
    /**
     * Only ever compared with -1: any other value switches unselected cells from the plain scheme
     * to the black/gray highlight scheme.
     */
    int fallbackIndex = -1;
    /**
     * Cell drawn with black text when fallbackIndex is not -1. It is set only by the constructor
     * that also forces selectedIndex to -1.
     */
    int highlightIndex;
    /**
     * Turns the grid into read-only tips: no check mark is shown, and tapping a cell toasts its
     * text instead of selecting it.
     */
    private boolean hideSelectionMark = false;
    private boolean pendingFlag = false;
    /**
     * Lower bound checked on typed amounts when nothing is selected. Constructors that take no
     * minValue leave it at 0.
     */
    private int minAmount;
    /**
     * Number put into the box at start when nothing is selected; -1 means none, while for example
     * 500 shows "500".
     */
    private int presetValue = -1;
    /**
     * -1 leaves the layout alone. 11 lets the title wrap and gives it a 20dp top margin; any other
     * value gives the commit button white text on the dialog_shape background.
     */
    private int layoutMode = -1;

    @Override
    public void onClick(View v) {
        // Cancel dismisses before notifying the callback. Commit validates in stages and returns
        // early, leaving the dialog open, whenever a check fails.
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                if(callback!=null){
                    callback.handleCancel();
                }
                break;
            case R.id.btn_commit:
                // With the box hidden, a selection is the only possible input, so a list with
                // nothing chosen is refused.
                if(items!=null && items.size()>0 && inputHidden){
                    if(selectedIndex==-1){
                        ToastUtils.showCustomMessage("请选择!");
                        return;
                    }
                }

                // Without a list the typed text is the only input, so it must not be empty.
                if(items == null || items.size() == 0){
                    if(TextUtils.isEmpty(inputEdit.getText()) ){
                        ToastUtils.showCustomMessage(hint+"!");
                        return;
                    }
                }

                // With no callback, commit skips the amount checks and only dismisses.
                if(callback!=null){
                    // Nothing is chosen from the grid, so the typed text is treated as a whole
                    // amount and must lie between minAmount and 1000000 inclusive. For example,
                    // with minAmount 10, "5" and "2000000" are refused while "300" is submitted.
                    if(selectedIndex==-1) {
                        if(TextUtils.isEmpty(inputEdit.getText())){
                            ToastUtils.showCustomMessage(hint + "!");
                            return;
                        }

                        // 校验输入金额
                        try {
                            // Non-digits, or a value outside int range such as "99999999999",
                            // throw NumberFormatException, which is caught below to show the error
                            // toast.
                            int inputValue = Integer.parseInt(inputEdit.getText().toString());
                            if(inputValue < minAmount) {
                                ToastUtils.showCustomMessage("输入金额不可小于" + minAmount + "元!");
                                return;
                            }

                            if(inputValue > 1000000) {
                                ToastUtils.showCustomMessage("输入金额不可大于1000000元!");
                                return;
                            }

                            // selectedIndex is -1 inside this branch, so the callback receives the
                            // text with a null item.
                            if (selectedIndex >= 0 && selectedIndex < items.size()) {
                                callback.handleSubmit(inputEdit.getText().toString(), items.get(selectedIndex));
                            }else{
                                callback.handleSubmit(inputEdit.getText().toString(), null);
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.showCustomMessage("输入有错误!");
                            return;
                        }
                    }else {
                        // A grid item is chosen, so the text is passed as it stands without
                        // parsing. The item goes with it when the index lies inside the list, and
                        // null otherwise.
                        if (selectedIndex >= 0 && selectedIndex < items.size()) {
                            callback.handleSubmit(inputEdit.getText().toString(), items.get(selectedIndex));
                        }else{
                            callback.handleSubmit(inputEdit.getText().toString(), null);
                        }
                    }
                }
                // Reached only after every check passed or when no callback is set.
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commit_edittext);
        // AlertDialog windows carry FLAG_ALT_FOCUSABLE_IM by default, which keeps the soft
        // keyboard from attaching to the edit box; clearing it lets the input method work.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Runs before the keyboard code because it is what assigns inputEdit.
        initViews();
        if (showKeyboard) {
            // Asks for the keyboard to be visible when the window gains focus, and also requests
            // it directly for the edit box.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEdit, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//强制输入法显示或关闭
        }
    }

    /**
     * Wires both buttons to onClick and, only when there is a grid, adds a watcher that resets the
     * selection whenever the box becomes empty. For example, choosing cell 2, typing "5" and
     * deleting it again leaves selectedIndex at -1.
     */
    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (items != null && items.size() > 0) {
                    if (charSequence == null || charSequence.length() == 0) {
                        selectedIndex = -1;
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        if (items != null && items.size() > 0) {
            inputEdit.addTextChangedListener(watcher);
        }

    }


    /**
     * 创建GridView适配器
     */
    private void setupGrid() {
        // The 10dp gap is converted to pixels so the spacing scales with screen density.
        gridView.setHorizontalSpacing(ScreenUtils.dp2px(context,10));
        // The adapter reads the dialog's fields directly, so later changes to selectedIndex appear
        // after notifyDataSetChanged.
        adapter = new ChoiceAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Builds the views from the fields stored by a constructor. It runs once from onCreate, so
     * those fields must be set before the dialog is first shown.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
        gridView = (GridView) findViewById(R.id.gv_items);

        inputEdit = (EditText) findViewById(R.id.et_input);
        if (inputType != -1) {
            inputEdit.setInputType(inputType);
        }
        // The hint is set once as plain text, then replaced by a sized span.
        if(!TextUtils.isEmpty(hint)){
            inputEdit.setHint(hint);
            setHintWithSize();
        }
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        commitButton = (Button) findViewById(R.id.btn_commit);
        if (singleButton) {
            cancelButton.setVisibility(View.GONE);
            commitButton.setBackgroundResource(R.drawable.guide_transparent);
            commitButton.setTextColor(CachedImageLoader.GetColor(R.color.room_statu_occupy));
        }
        if (inputHidden) {
            inputEdit.setVisibility(View.GONE);
        }

        // setupGrid runs only in the non-empty case, so adapter stays null without items. The
        // watcher, which also calls the adapter, is registered under the same condition.
        if(items == null || items.size() == 0){
            gridView.setVisibility(View.GONE);
        }else{
            gridView.setVisibility(View.VISIBLE);
            setupGrid();
        }

        if(layoutMode != -1) {
            if(layoutMode == 11) {
                titleView.setSingleLine(false);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
                titleParams.setMargins(titleParams.leftMargin, ScreenUtils.dp2px(context, 20), 0, 0);
                titleView.setLayoutParams(titleParams);
            }else{
                commitButton.setTextColor(Color.parseColor("#FFFFFF"));
                commitButton.setBackgroundResource(R.drawable.dialog_shape);
            }
        }

        // A preset fills the box only when no item starts selected, so a chosen item and a filled
        // box never start together.
        if(selectedIndex == -1 && presetValue != -1) {
            inputEdit.setText("" + presetValue);
        }

        // Listeners go on last, once every view field has been found.
        bindListeners();
    }

    // 设置提示文字的字体大小
    private void setHintWithSize() {
        // The span covers the whole hint, and AbsoluteSizeSpan with dip set to true makes it 13dp
        // whatever text size the box itself uses.
        SpannableString ss = new SpannableString(hint);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannedString(ss));
    }

    /**
     * 带输入框，可以选择显示键盘(带输入框的列表选择)
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param inputType     输入框类型
     * @param hint          输入框提示
     * @param title         标题
     * @param showKeyboard  是否显示键盘
     */
    public ChoiceInputDialog(Context context, ArrayList<Object> dataSource, int selectedIndex, int inputType, String hint, String title, boolean showKeyboard, SubmitCallback callback) {
        // Settings this constructor does not take keep their defaults: minAmount 0, presetValue
        // and layoutMode -1, and both buttons shown.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.inputType = inputType;
        this.hint = hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.callback = callback;
    }

    /**
     * 带输入框，可以选择显示键盘(带输入框的列表选择)
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param inputType     输入框类型
     * @param minValue      最小确认值
     * @param hint          输入框提示
     * @param title         标题
     * @param showKeyboard  是否显示键盘
     */
    public ChoiceInputDialog(Context context, ArrayList<Object> dataSource, int selectedIndex, int inputType, int minValue, String hint, String title, boolean showKeyboard, boolean singleButton, SubmitCallback callback) {
        // Adds minValue and singleButton to the settings of the previous constructor.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.inputType = inputType;
        this.minAmount = minValue;
        this.hint = hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.singleButton = singleButton;
        this.callback = callback;
    }

    /**
     * 带输入框，可以选择显示键盘(带输入框的列表选择)
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param presetValue   预设值
     * @param inputType     输入框类型
     * @param minValue      最小确认值
     * @param hint          输入框提示
     * @param title         标题
     * @param showKeyboard  是否显示键盘
     */
    public ChoiceInputDialog(Context context, ArrayList<Object> dataSource, int selectedIndex, int presetValue, int inputType, int minValue, String hint, String title, boolean showKeyboard, boolean singleButton, SubmitCallback callback, boolean hideSelectionMark) {
        // Also sets presetValue and hideSelectionMark; note that presetValue comes before
        // inputType in the parameter list.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.inputType = inputType;
        this.minAmount = minValue;
        this.hint = hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.singleButton = singleButton;
        this.callback = callback;
        this.hideSelectionMark = hideSelectionMark;
        this.presetValue = presetValue;
    }

    /**
     * 带输入框，可以选择显示键盘(带输入框的列表选择)
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param presetValue   预设值
     * @param inputType     输入框类型
     * @param minValue      最小确认值
     * @param hint          输入框提示
     * @param title         标题
     * @param showKeyboard  是否显示键盘
     */
    public ChoiceInputDialog(Context context, int flag, ArrayList<Object> dataSource, int selectedIndex, int presetValue, int inputType, int minValue, String hint, String title, boolean showKeyboard, boolean singleButton, SubmitCallback callback, boolean hideSelectionMark) {
        // Same as the previous constructor, plus flag, which is stored as layoutMode.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.inputType = inputType;
        this.minAmount = minValue;
        this.hint = hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.singleButton = singleButton;
        this.callback = callback;
        this.hideSelectionMark = hideSelectionMark;
        this.presetValue = presetValue;
        this.layoutMode = flag;
    }

    /**
     * 带提示选择框
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param title         标题
     * @param callback      选择后回调
     * @param inputHidden   输入框是否隐藏
     */
    public ChoiceInputDialog(Context context, ArrayList<Object> dataSource, int selectedIndex, String title, boolean singleButton, SubmitCallback callback, boolean inputHidden) {
        // Selection-only form: hint and inputType are not set, so the hint stays null and the box
        // keeps its layout input type.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.singleButton = singleButton;
        this.callback = callback;
        this.inputHidden = inputHidden;
    }


    /**
     * 带提示选择框
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 高亮显示的默认项
     * @param title         标题
     * @param callback      选择后回调
     * @param inputHidden   输入框是否隐藏
     * @param fallbackIndex 不为-1时高亮默认项
     */
    public ChoiceInputDialog(Context context, ArrayList<Object> dataSource, int selectedIndex, String title, boolean singleButton, SubmitCallback callback, boolean inputHidden, int fallbackIndex) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        // The passed index only highlights a cell. Nothing starts selected, so with inputHidden
        // true the user must tap a cell before commit succeeds.
        this.selectedIndex = -1;
        this.highlightIndex = selectedIndex;
        this.title = title;
        this.singleButton = singleButton;
        this.callback = callback;
        this.inputHidden = inputHidden;
        this.fallbackIndex = fallbackIndex;
    }

    /**
     * 带输入框，可以选择显示键盘(带输入框的列表选择)
     *
     * @param context       上下文
     * @param dataSource    列表数据
     * @param selectedIndex 默认选中项
     * @param inputType     输入框类型
     * @param minValue      最小确认值
     * @param hint          输入框提示
     * @param title         标题
     * @param showKeyboard  是否显示键盘
     */
    public ChoiceInputDialog(Context context, int flag, ArrayList<Object> dataSource, int selectedIndex, int inputType, int minValue, String hint, String title, boolean showKeyboard, boolean singleButton, SubmitCallback callback) {
        // Like the 10-argument form, with layoutMode taken from flag; presetValue stays -1.
        super(context, R.style.MyDialog);
        this.context = context;
        this.items = dataSource;
        this.selectedIndex = selectedIndex;
        this.inputType = inputType;
        this.minAmount = minValue;
        this.hint = hint;
        this.title = title;
        this.showKeyboard = showKeyboard;
        this.singleButton = singleButton;
        this.callback = callback;
        this.layoutMode = flag;
    }


    /**
     * 基本单选列表
     * */
    class ChoiceAdapter extends BaseAdapter {
        public ChoiceAdapter() {}

        @Override
        public int getCount() {
            // The adapter is only created when items is non-empty, so items is never null here.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids.
            return position;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Object object = items.get(position);
            ChoiceViewHolder holder;
            // Recycled rows keep their ChoiceViewHolder in the view tag, so findViewById runs only
            // once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
                holder = new ChoiceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChoiceViewHolder) convertView.getTag();
            }
            // A null item leaves its text and check icon as the recycled row had them, while the
            // background below is still reset.
            if (object != null) {
                holder.titleText.setText(object.toString());
                if(hideSelectionMark) {
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }else {
                    holder.checkIcon.setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
                }
            }
            // Every branch sets both background and text color, so a recycled row never keeps the
            // look of its previous position.
            if (position == selectedIndex) {
                 holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
                holder.titleText.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
            } else {
                // With fallbackIndex at -1, all unselected cells look the same. Otherwise
                // highlightIndex gets black text and the rest get gray, both on the normal frame.
                if (fallbackIndex == -1) {
                    holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                    holder.titleText.setTextColor(context.getResources().getColor(R.color.item_txt_color_normal));
                }else{
                    if (position == highlightIndex) {
                        holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame));
                        holder.titleText.setTextColor(context.getResources().getColor(R.color.gray_text_color));
                    }
                }
            }
            // A new listener is set on each bind so it captures the current position, replacing
            // the one from the row's previous use.
            convertView.setOnClickListener(new View.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    if(hideSelectionMark){
                        // In tip mode the item is cast to String for the toast, and empty text
                        // shows nothing.
                        if(!TextUtils.isEmpty((String)items.get(position))) {
                            ToastUtils.showCustomMessage((String) items.get(position));
                        }
                    }else {
                        // Tapping the cell that is already selected changes nothing; a tap never
                        // deselects.
                        if (position != selectedIndex) {
                            // The box is cleared first: emptying it drops the selection.
                            if (inputEdit != null) {
                                inputEdit.setText("");
                            }
                            // Assigned after setText so that any reset to -1 made by the watcher
                            // is overwritten by the tapped position.
                            selectedIndex = position;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * Caches the row's views, looked up by id in gridview_item_tip_chose.
         */
        public class ChoiceViewHolder {
            public final View itemView;
            public final ImageView checkIcon;
            public final TextView titleText;
            public final RelativeLayout container;

            public ChoiceViewHolder(View view) {
                titleText = (TextView) view.findViewById(R.id.tv_tips);
                checkIcon = (ImageView) view.findViewById(R.id.iv_checked);
                container = (RelativeLayout) view.findViewById(R.id.ll_parent);
                itemView = view;
            }
        }
    }
}
