package com.brinetra.all.model;

public class DeleteRecordLabelResult extends BaseResult {
}
