/*
 * Feedback request carrying the question text and a list of image id strings that starts empty.
 */
package org.dravinia.com.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FeedbackReq {
    private List<String> imgIds = new ArrayList<>();
    private String question;
}
