package clients

/** The billing client as PaymentComponents hands it out. */
interface BillingClientHandle
