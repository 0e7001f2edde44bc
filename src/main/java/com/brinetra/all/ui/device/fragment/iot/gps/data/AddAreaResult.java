package com.brinetra.all.ui.device.fragment.iot.gps.data;

import com.brinetra.all.model.BaseResult;

public class AddAreaResult extends BaseResult {
}
