package com.brinetra.all.model;

public class MinBargainCutResult extends BaseResult {
}
