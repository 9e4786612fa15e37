#!/bin/bash
# Starts Debian's rabbitmq-server on 127.0.0.1 (the broker of the shop-booking push) unless it
# already runs, and waits until it answers.
if rabbitmqctl -q status >/dev/null 2>&1; then
    exit 0
fi
RABBITMQ_NODE_IP_ADDRESS=127.0.0.1 rabbitmq-server -detached
for i in $(seq 1 60); do
    if rabbitmqctl -q status >/dev/null 2>&1; then
        exit 0
    fi
    sleep 1
done
echo "rabbitmq-server did not start" >&2
exit 1
