/*
 * Bundles a calendar search criteria object with a request header so both travel as one request;
 * the fields have setters only, so nothing in this class reads them back.
 */
package com.normevo.foxland.dao.calendar;

import com.normevo.foxland.dao.dining.model.RequestHeader;

/**
 * A calendar search with the member it is made for.
 */
public class PublishableSearchCriteriaRequest {

    private PublishableSearchCriteria publishableSearchCriteria;
    private RequestHeader requestHeader;

    public void setPublishableSearchCriteria(PublishableSearchCriteria publishableSearchCriteria) {
        this.publishableSearchCriteria = publishableSearchCriteria;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }
}
