package com.brinetra.all.model;

public class NoReadMsgResult extends BaseResult {
}
