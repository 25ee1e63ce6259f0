/* Stand-in for the in-app billing client's purchase states, in the order of the JSON's purchaseState 0, 1, 2. */
package app.billing.play.iab.client;

public enum PurchaseState {
    PurchasedSuccessfully, Canceled, Refunded
}
