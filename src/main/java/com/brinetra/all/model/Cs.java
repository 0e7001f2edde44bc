package com.brinetra.all.model;

public class Cs {
}
