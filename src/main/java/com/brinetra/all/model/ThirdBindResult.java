package com.brinetra.all.model;

public class ThirdBindResult extends BaseResult {
}
