package flows

/** A payment step (purchase or product-details query) as PaymentComponents hands it out. */
interface PaymentFlow
