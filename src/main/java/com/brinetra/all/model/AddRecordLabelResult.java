package com.brinetra.all.model;

public class AddRecordLabelResult extends BaseResult {
}
