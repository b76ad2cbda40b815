/*
 * Shows an object as JSON in a dialog, with a menu list of icon entries for jumping to the top or
 * bottom of the JSON list. The object given to the constructor is only converted to a JSON string
 * in onCreate, after the layout binding exists. Each menu entry's onClick drives the same
 * rvItemJson list.
 */
package com.ralbetec.jalnoren.ds.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.data.IconMenuData;
import com.ralbetec.jalnoren.ds.databinding.DsDialogJsonFormatBinding;
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class JsonFormatDialog extends BaseDialog {

    private Object object;

    public JsonFormatDialog(@NonNull Context context, Object object) {
        super(context, R.style.DsDialogStyle);
        this.object = object;
    }

    private DsDialogJsonFormatBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initView and initListener run, since both read it.
        binding = DsDialogJsonFormatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initListener();
    }

    private void initView() {
        binding.rvItemJson.bindData(GsonUtils.toJson(object));

        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        List menuDataList = new ArrayList<>();
        menuDataList.add(new IconMenuData(R.drawable.ds_ic_baseline_vertical_align_top_24, "顶部") {
            @Override
            public void onClick() {
                binding.rvItemJson.scrollToPosition(0);
            }
        });
        menuDataList.add(new IconMenuData(R.drawable.ds_ic_baseline_vertical_align_bottom_24, "底部") {
            @Override
            public void onClick() {
                // The last position is the adapter's item count minus one. It is read at click
                // time, so it reflects the JSON currently bound.
                binding.rvItemJson.scrollToPosition(binding.rvItemJson.getAdapter().getItemCount() - 1);
            }
        });

        CommonAdapter menuAdapter = new CommonAdapter(menuDataList);
        binding.rvMenu.setAdapter(menuAdapter);
    }

    private void initListener() {
        binding.layout_2.setOnClickListener(v -> dismiss());
        // The empty listener still makes relContent clickable, so taps on it are consumed there
        // rather than reaching views behind it.
        binding.relContent.setOnClickListener(v -> {
        });
    }
}
