package com.brinetra.all.model;

public class Last7DayGrowResult extends BaseResult {
}
