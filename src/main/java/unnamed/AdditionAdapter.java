/*
 * Flattens the form fields into rows. setFields builds a {field index, slot} pair per row: a
 * type-3 field gets one row per entry in its list, and any other field gets one row with slot -1.
 * Binding chooses the display by type: type 2 shows an address, type 3 shows that slot's
 * identification, and other types show an editable text. Taps on the value view report the field
 * index, slot and position to FieldClickHandler; edits report the field index and text to
 * ValueChangeHandler.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.AdditionalFieldDownload;
import com.zenravio.yizhong.data.bean.Address;
import com.zenravio.yizhong.data.bean.Identification;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per field of the additions form, and one per slot of an identity field: an address or
 * identity row shows its pick and opens a picker on tap, a text row takes typing.
 */
public class AdditionAdapter extends RecyclerView.Adapter<AdditionAdapter.FieldHolder> {
    private final ValueChangeHandler valueChangeHandler;
    private FieldClickHandler fieldClickHandler;
    /**
     * Starts empty, so the list shows nothing until setFields is called.
     */
    private List<AdditionalFieldDownload> fields = new ArrayList<>();
    /**
     * {field index, identity slot or -1} per row.
     */
    private final List<int[]> rows = new ArrayList<>();

    public AdditionAdapter(List<AdditionalFieldDownload> additionals, int unitCount, ValueChangeHandler valueChangeHandler) {
        this.valueChangeHandler = valueChangeHandler;
    }

    public void setFieldClickHandler(FieldClickHandler fieldClickHandler) {
        this.fieldClickHandler = fieldClickHandler;
    }

    public void setFields(List<AdditionalFieldDownload> fields) {
        this.fields = fields;
        rows.clear();
        for (int i = 0; i < fields.size(); i++) {
            AdditionalFieldDownload field = fields.get(i);
            // A type-3 field with 2 identifications adds rows {i,0} and {i,1}; a text field adds
            // {i,-1}; a type-3 field with an empty list adds no row.
            int slots = field.type == 3 ? ((List) field.data).size() : 1;
            for (int slot = 0; slot < slots; slot++) {
                rows.add(new int[]{i, field.type == 3 ? slot : -1});
            }
        }
        // A full refresh, since every row index may have shifted.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public FieldHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent loses the layout params, so FieldHolder sets its own.
        return new FieldHolder(View.inflate(parent.getContext(), R.layout.item_addition_field, null));
    }

    @Override
    public void onBindViewHolder(FieldHolder holder, int position) {
        int[] row = rows.get(position);
        AdditionalFieldDownload field = fields.get(row[0]);
        holder.nameView.setText(field.name);
        // Every type other than 2 and 3 is treated as text input.
        boolean text = field.type != 2 && field.type != 3;
        holder.valueView.setVisibility(text ? View.GONE : View.VISIBLE);
        holder.editView.setVisibility(text ? View.VISIBLE : View.GONE);
        if (text) {
            // This setText fires the holder's TextWatcher, so binding can report the bound value
            // back through ValueChangeHandler.
            holder.editView.setText(field.data == null ? "" : (String) field.data);
        } else if (field.type == 2) {
            Address address = (Address) field.data;
            // A null address shows empty; otherwise the name, a space, then province, city, proper
            // and fullAdd joined with no separators.
            holder.valueView.setText(address == null ? "" : address.name + " " + address.province + address.city
                    + address.proper + address.fullAdd);
        } else {
            Identification identification = ((List<Identification>) field.data).get(row[1]);
            // An entry whose id is DEFAULT_ID is shown blank.
            holder.valueView.setText(identification.id == Identification.DEFAULT_ID ? ""
                    : identification.name + " " + identification.number);
        }
    }

    class FieldHolder extends RecyclerView.ViewHolder implements View.OnClickListener, TextWatcher {
        final TextView nameView;
        final TextView valueView;
        final EditText editView;

        FieldHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = (TextView) itemView.findViewById(R.id.tv_field_name);
            valueView = (TextView) itemView.findViewById(R.id.tv_field_value);
            editView = (EditText) itemView.findViewById(R.id.et_field_value);
            valueView.setOnClickListener(this);
            editView.addTextChangedListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes up while the row is being removed or the data has just changed;
            // such taps are dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int[] row = rows.get(position);
            if (fieldClickHandler != null) {
                // row[1] is -1 for every field that is not type 3.
                fieldClickHandler.onFieldClick(row[0], row[1], getAdapterPosition());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The visibility check keeps the hidden EditText of address and identity rows from
            // reporting, and the position check skips holders with no position.
            if (getAdapterPosition() >= 0 && editView.getVisibility() == View.VISIBLE) {
                valueChangeHandler.onValueChange(rows.get(getAdapterPosition())[0], s.toString());
            }
        }
    }
}
