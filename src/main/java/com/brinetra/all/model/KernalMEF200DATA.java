/*
 * Response model that adds a list of KernalMEF200Detail records to BaseResult.
 */
package com.brinetra.all.model;

import java.util.List;

public class KernalMEF200DATA extends BaseResult{
    public List<KernalMEF200Detail> data;
}
