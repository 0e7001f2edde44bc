package com.brinetra.all.model;

public class RegisterResult extends BaseResult {
}
