package com.brinetra.all.model;

public class AdUrlModel extends BaseResult {
}
