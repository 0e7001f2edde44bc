package com.brinetra.all.model;

public class UserExistResult extends BaseResult {
}
